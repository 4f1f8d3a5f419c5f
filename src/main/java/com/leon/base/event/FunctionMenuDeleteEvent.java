/*
 * An immutable result posted by DBUtils.deleteFunctionMenu: whether a row was deleted, and the
 * list position it was shown at.
 */
package com.leon.base.event;

/**
 * 删除菜单结果
 */
public class FunctionMenuDeleteEvent {
    private boolean success;
    private int position;

    public FunctionMenuDeleteEvent(boolean success, int position) {
        this.success = success;
        this.position = position;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getPosition() {
        return position;
    }
}

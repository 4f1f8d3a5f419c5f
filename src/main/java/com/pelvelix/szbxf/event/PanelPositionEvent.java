/*
 * Event class with no fields, so only its type matters to whoever subscribes to it.
 */
package com.pelvelix.szbxf.event;

/**
 * Function:修改面板位置
 */
public class PanelPositionEvent {

    public PanelPositionEvent() {
    }

}

/*
 * Event type with no fields, so receivers act on its type alone.
 */
package com.pelvelix.szbxf.event;

/**
 * Function:锁屏
 */
public class LockScreenEvent {

    public LockScreenEvent() {
    }

}

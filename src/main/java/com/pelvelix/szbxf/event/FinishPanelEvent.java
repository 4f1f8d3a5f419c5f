/*
 * Empty marker event with no fields, so its type alone carries the message.
 */
package com.pelvelix.szbxf.event;

/**
 * 完全退出面板
 */
public class FinishPanelEvent {

    public FinishPanelEvent() {
    }
}

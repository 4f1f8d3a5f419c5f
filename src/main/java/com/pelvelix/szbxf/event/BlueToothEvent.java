package com.pelvelix.szbxf.event;

/**
 * 蓝牙事件
 */
public class BlueToothEvent {
}

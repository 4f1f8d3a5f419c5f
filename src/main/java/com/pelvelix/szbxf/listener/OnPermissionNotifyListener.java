/*
 * Single-method callback raised to ask the listener to request a permission.
 */
package com.pelvelix.szbxf.listener;

public interface OnPermissionNotifyListener {
    void onRequestPermission();
}

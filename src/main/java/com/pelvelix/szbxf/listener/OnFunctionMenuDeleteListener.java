/*
 * Callback that receives the list position of a function menu item to delete.
 */
package com.pelvelix.szbxf.listener;

public interface OnFunctionMenuDeleteListener {
    void onFunctionMenuDelete(int position);
}

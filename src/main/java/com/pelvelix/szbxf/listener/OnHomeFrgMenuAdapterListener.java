/*
 * Callback with two actions: add a menu item, or delete the one at a list position.
 */
package com.pelvelix.szbxf.listener;

public interface OnHomeFrgMenuAdapterListener {
    void onAdd();

    void onDelete(int position);
}

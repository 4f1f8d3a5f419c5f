/*
 * Wraps a list of InstalledApp entries so it travels as one event object; the list is stored and
 * returned by reference, not copied.
 */
package com.pelvelix.szbxf.event;

import com.leon.base.model.InstalledApp;

import java.util.List;

/**
 * 手机已安装应用列表
 */
public class InstalledAppEvent {

    private List<InstalledApp> list;

    public InstalledAppEvent(List<InstalledApp> list) {
        this.list = list;
    }

    public List<InstalledApp> getList() {
        return list;
    }

    public void setList(List<InstalledApp> list) {
        this.list = list;
    }
}

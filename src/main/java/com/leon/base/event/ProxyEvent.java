/*
 * An immutable address-and-title pair that AppUtils posts over EventBus for a subscriber to open.
 */
package com.leon.base.event;

/**
 * 协议页面地址
 */
public class ProxyEvent {
    private String url;
    private String title;

    public ProxyEvent(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}

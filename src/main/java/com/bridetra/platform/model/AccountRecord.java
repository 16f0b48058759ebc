/*
 * Name and URL of one tip; only setters are declared, so nothing here reads them.
 */
package com.bridetra.platform.model;

/**
 * 登录回复中的提示（tips）
 */
public class AccountRecord {

    private String name;
    private String url;

    public void setName(String name) { this.name = name; }
    public void setUrl(String url) { this.url = url; }
}

package com.bridetra.platform.ui.model;

/**
 * 客服中心“我的问题”中的一条
 */
public class AppSummary {

    private String name;
    private String iconUrl;
    private String description;
    private String packageName;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
}

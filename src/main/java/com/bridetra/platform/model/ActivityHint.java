/*
 * Title, content, content title and URL of the activity notice held by PayMethodListResponse; only
 * setters are declared here.
 */
package com.bridetra.platform.model;

public class ActivityHint {

    private String title;
    private String content;
    private String contentTitle;
    private String url;

    public void setTitle(String title) { this.title = title; }
    public void setContent(String content) { this.content = content; }
    public void setContentTitle(String contentTitle) { this.contentTitle = contentTitle; }
    public void setUrl(String url) { this.url = url; }
}

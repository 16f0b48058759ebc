/*
 * One message of a message list, held as strings that can only be written: the class has setters
 * but no getters, so nothing set here can be read back through its own methods, and the read flag
 * is a string, not a boolean.
 */
package com.bridetra.platform.ui.model;

/**
 * 消息列表中的一条消息
 */
public class ArticleItem {

    private String messageId;
    private String content;
    private String read;
    private String title;
    private String source;
    private String time;
    private String overview;

    public void setMessageId(String messageId) { this.messageId = messageId; }
    public void setContent(String content) { this.content = content; }
    public void setRead(String read) { this.read = read; }
    public void setTitle(String title) { this.title = title; }
    public void setSource(String source) { this.source = source; }
    public void setTime(String time) { this.time = time; }
    public void setOverview(String overview) { this.overview = overview; }
}

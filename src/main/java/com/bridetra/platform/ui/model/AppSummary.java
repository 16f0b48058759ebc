/*
 * One entry of a user's question list: question text, submit time, state and reply, all kept as
 * raw strings with a getter and a setter each, and a reply that is never set stays null.
 */
package com.bridetra.platform.ui.model;

/**
 * 客服中心“我的问题”中的一条
 */
public class AppSummary {

    private String content;
    private String submitTime;
    private String state;
    private String reply;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getSubmitTime() { return submitTime; }
    public void setSubmitTime(String submitTime) { this.submitTime = submitTime; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getReply() { return reply; }
    public void setReply(String reply) { this.reply = reply; }
}

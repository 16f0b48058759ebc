package com.bridetra.platform.ui.model;

public class TextEntry {

    private String label;
    private String content;

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}

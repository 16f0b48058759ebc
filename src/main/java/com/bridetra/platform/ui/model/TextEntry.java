package com.bridetra.platform.ui.model;

public class TextEntry {

    private String label;
    private String content;

    public void setLabel(String label) { this.label = label; }
    public void setContent(String content) { this.content = content; }
}

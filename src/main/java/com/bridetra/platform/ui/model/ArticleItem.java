package com.bridetra.platform.ui.model;

public class ArticleItem {

    private String thumbnail;
    private String label;
    private String caption;
    private String link;
    private String author;
    private String date;
    private String source;

    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public void setLabel(String label) { this.label = label; }
    public void setCaption(String caption) { this.caption = caption; }
    public void setLink(String link) { this.link = link; }
    public void setAuthor(String author) { this.author = author; }
    public void setDate(String date) { this.date = date; }
    public void setSource(String source) { this.source = source; }
}

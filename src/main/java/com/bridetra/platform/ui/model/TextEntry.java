/*
 * One question category that can be submitted, pairing a type code with its display name.
 */
package com.bridetra.platform.ui.model;

/**
 * 可提交的问题类型：类型和类型名
 */
public class TextEntry {

    private String type;
    private String typeName;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTypeName() { return typeName; }
    public void setTypeName(String typeName) { this.typeName = typeName; }
}

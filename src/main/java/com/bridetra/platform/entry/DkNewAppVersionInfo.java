/*
 * Holds a reply describing a newer app version: an integer type plus the package URL, version
 * text, size text and description. Only setters are declared, so nothing in this class reads the
 * fields back.
 */
package com.bridetra.platform.entry;

import com.bridetra.platform.model.BaseResponse2;

/**
 * 新版本信息
 */
public class DkNewAppVersionInfo extends BaseResponse2 {

    private int type;
    private String apk_url;
    private String apk_version;
    private String apk_size;
    private String description;

    public void setType(int type) { this.type = type; }
    public void setApk_url(String apk_url) { this.apk_url = apk_url; }
    public void setApk_version(String apk_version) { this.apk_version = apk_version; }
    public void setApk_size(String apk_size) { this.apk_size = apk_size; }
    public void setDescription(String description) { this.description = description; }
}

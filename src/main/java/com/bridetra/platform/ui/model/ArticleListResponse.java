/*
 * Message-list reply that adds a page id and a list of ArticleItem entries to the inherited
 * BaseResponse2 fields; both can be set but not read here.
 */
package com.bridetra.platform.ui.model;

import com.bridetra.platform.model.BaseResponse2;
import java.util.ArrayList;

/**
 * 消息列表（tag 12）
 */
public class ArticleListResponse extends BaseResponse2 {

    private String pageId;
    private ArrayList<ArticleItem> items;

    public void setPageId(String pageId) { this.pageId = pageId; }
    public void setItems(ArrayList<ArticleItem> items) { this.items = items; }
}

package com.bridetra.platform.ui.model;

import com.bridetra.platform.model.BaseResponse2;
import java.util.ArrayList;

public class ArticleListResponse extends BaseResponse2 {

    private String pageToken;
    private ArrayList<ArticleItem> items;

    public void setPageToken(String pageToken) { this.pageToken = pageToken; }
    public void setItems(ArrayList<ArticleItem> items) { this.items = items; }
}

package com.bridetra.platform.ui.model;

import com.bridetra.platform.model.BaseResponse2;
import java.util.ArrayList;

/**
 * 礼包列表（tag 16）
 */
public class PagedListResponse extends BaseResponse2 {

    private String nextPage;
    private String cursor;
    private String tag;
    private ArrayList<ContactProfile> secondaryItems;
    private ArrayList<ContactProfile> primaryItems;

    public void setNextPage(String nextPage) { this.nextPage = nextPage; }
    public void setCursor(String cursor) { this.cursor = cursor; }
    public void setTag(String tag) { this.tag = tag; }
    public ArrayList<ContactProfile> getSecondaryItems() { return secondaryItems; }
    public void setSecondaryItems(ArrayList<ContactProfile> secondaryItems) { this.secondaryItems = secondaryItems; }
    public ArrayList<ContactProfile> getPrimaryItems() { return primaryItems; }
    public void setPrimaryItems(ArrayList<ContactProfile> primaryItems) { this.primaryItems = primaryItems; }
}

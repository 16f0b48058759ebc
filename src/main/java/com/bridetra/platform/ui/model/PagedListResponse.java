/*
 * Gift-pack list reply that adds hint texts, a helper URL and two ContactProfile lists, current
 * and past, to the BaseResponse2 fields; only the two lists can be read back.
 */
package com.bridetra.platform.ui.model;

import com.bridetra.platform.model.BaseResponse2;
import java.util.ArrayList;

/**
 * 礼包列表（tag 16）
 */
public class PagedListResponse extends BaseResponse2 {

    private String buttonHint;
    private String tipHint;
    private String assistantUrl;
    /**
     * The two lists are kept by reference and never merged, so a gift appears in whichever list it
     * was put in, and a list that is never set stays null rather than empty.
     */
    private ArrayList<ContactProfile> currentGifts;
    private ArrayList<ContactProfile> pastGifts;

    public void setButtonHint(String buttonHint) { this.buttonHint = buttonHint; }
    public void setTipHint(String tipHint) { this.tipHint = tipHint; }
    public void setAssistantUrl(String assistantUrl) { this.assistantUrl = assistantUrl; }
    public ArrayList<ContactProfile> getCurrentGifts() { return currentGifts; }
    public void setCurrentGifts(ArrayList<ContactProfile> currentGifts) { this.currentGifts = currentGifts; }
    public ArrayList<ContactProfile> getPastGifts() { return pastGifts; }
    public void setPastGifts(ArrayList<ContactProfile> pastGifts) { this.pastGifts = pastGifts; }
}

/*
 * One gift pack, with its id, name, content, remaining amount, end date and past flag, all as
 * strings with a getter and a setter each.
 */
package com.bridetra.platform.ui.model;

/**
 * 一个礼包
 */
public class ContactProfile {

    private String giftId;
    private String giftName;
    private String giftContent;
    /**
     * The remaining amount and the end date are text, so any count or date arithmetic needs a
     * parse by the caller.
     */
    private String giftLeft;
    private String abortDate;
    /**
     * A string, not a boolean, and it is set on its own rather than derived from abortDate.
     */
    private String isPast;

    public String getGiftId() { return giftId; }
    public void setGiftId(String giftId) { this.giftId = giftId; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public String getGiftContent() { return giftContent; }
    public void setGiftContent(String giftContent) { this.giftContent = giftContent; }
    public String getGiftLeft() { return giftLeft; }
    public void setGiftLeft(String giftLeft) { this.giftLeft = giftLeft; }
    public String getAbortDate() { return abortDate; }
    public void setAbortDate(String abortDate) { this.abortDate = abortDate; }
    public String getIsPast() { return isPast; }
    public void setIsPast(String isPast) { this.isPast = isPast; }
}

/*
 * One bound card as shown in a list; id, last digits, card name and the selected flag can be read
 * back, while the top digits, expiry and phone can only be set.
 */
package com.bridetra.platform.ui.model;

/**
 * 一张已绑定的信用卡
 */
public class ContactInfo {

    private String id;
    private String cardLast;
    private String cardName;
    private String cardTop;
    private String expire;
    private String phone;
    /**
     * A plain boolean that is false until setSelected is called; nothing in this class keeps just
     * one card selected across a list.
     */
    private boolean selected;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCardLast() { return cardLast; }
    public void setCardLast(String cardLast) { this.cardLast = cardLast; }
    public String getCardName() { return cardName; }
    public void setCardName(String cardName) { this.cardName = cardName; }
    public void setCardTop(String cardTop) { this.cardTop = cardTop; }
    public void setExpire(String expire) { this.expire = expire; }
    public void setPhone(String phone) { this.phone = phone; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}

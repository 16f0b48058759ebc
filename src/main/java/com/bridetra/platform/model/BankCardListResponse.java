/*
 * The list is set through setCards but read through getCardList, which returns the stored list
 * itself; it stays null until setCards is called.
 */
package com.bridetra.platform.model;

import com.bridetra.platform.ui.model.ContactInfo;
import java.util.ArrayList;

/**
 * 已绑定的信用卡列表（tag 35）
 */
public class BankCardListResponse extends BaseResponse2 {

    private ArrayList<ContactInfo> cards;

    public ArrayList<ContactInfo> getCardList() { return cards; }
    public void setCards(ArrayList<ContactInfo> cards) { this.cards = cards; }
}

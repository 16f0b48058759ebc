/*
 * Holds a list of prize strings with a setter but no getter.
 */
package com.bridetra.platform.model;

import java.util.ArrayList;

public class PrizeListResponse extends BaseResponse2 {

    private ArrayList<String> prizes;

    public void setPrizes(ArrayList<String> prizes) { this.prizes = prizes; }
}

/*
 * Holds the current balance, a remain type and a current number, all as text with setters only, so
 * nothing in this class parses or reads them.
 */
package com.bridetra.platform.model;

public class KubiQueryResponse extends BaseResponse2 {

    private String currentKubi;
    private String remainType;
    private String currentNum;

    public void setCurrentKubi(String currentKubi) { this.currentKubi = currentKubi; }
    public void setRemainType(String remainType) { this.remainType = remainType; }
    public void setCurrentNum(String currentNum) { this.currentNum = currentNum; }
}

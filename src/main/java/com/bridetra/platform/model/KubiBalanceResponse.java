/*
 * Holds the current balance as text, with a setter but no getter.
 */
package com.bridetra.platform.model;

public class KubiBalanceResponse extends BaseResponse2 {

    private String currentKubi;

    public void setCurrentKubi(String currentKubi) { this.currentKubi = currentKubi; }
}

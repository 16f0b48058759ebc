/*
 * Holds an integer flag and a balance text; both can be written here but not read.
 */
package com.bridetra.platform.model;

public class KubiFlagResponse extends BaseResponse2 {

    private int flag;
    private String kubi;

    public void setFlag(int flag) { this.flag = flag; }
    public void setKubi(String kubi) { this.kubi = kubi; }
}

/*
 * Reply carrying one bind id string on top of the base error fields.
 */
package com.bridetra.platform.model;

public class BindIdResponse extends BaseResponse2 {

    private String bindId;

    public String getBindId() { return bindId; }
    public void setBindId(String bindId) { this.bindId = bindId; }
}

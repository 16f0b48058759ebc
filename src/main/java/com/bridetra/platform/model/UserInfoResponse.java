/*
 * Account reply that adds a login state text, which can be set but not read.
 */
package com.bridetra.platform.model;

public class UserInfoResponse extends AccountResponse {

    private String loginState;

    public void setLoginState(String loginState) { this.loginState = loginState; }
}

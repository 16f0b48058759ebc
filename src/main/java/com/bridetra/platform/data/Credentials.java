/*
 * Immutable pair fixed in the constructor; neither value is checked, so either may be null.
 */
package com.bridetra.platform.data;

/**
 * 注册时填写的用户名和密码
 */
public class Credentials {

    private final String username;
    private final String password;

    public Credentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() { return username; }
    public String getPassword() { return password; }
}

/*
 * Plain mutable holder; nothing here checks that flag is 1 or 2.
 */
package com.bridetra.platform.data;

/**
 * 找回密码的提示：flag 1 为绑定手机（打码的手机号），flag 2 为客服电话
 */
public class FindHintInfo {

    private int flag;
    private String hint;

    public int getFlag() { return flag; }
    public void setFlag(int flag) { this.flag = flag; }
    public String getHint() { return hint; }
    public void setHint(String hint) { this.hint = hint; }
}

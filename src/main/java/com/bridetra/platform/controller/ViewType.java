/*
 * Keys for ViewController's screen registry; a type shows a screen only once joined there, and two
 * card types share one class.
 */
package com.bridetra.platform.controller;

/**
 * SDK的各个界面
 */
public enum ViewType {
    VT_AuToLoginView,
    VT_BDUserLoginView,
    VT_BDFixPswView,
    VT_BDTYEPLAYERVIEW,
    VT_DeskToolsAccountView,
    VT_PayKuBiView,
    VT_PayAlipayView,
    VT_PayTenPayView,
    VT_PayBankCardView,
    VT_PayMo9View,
    VT_PayPhoneCardView,
    VT_PayToyCardView,
    VT_PayCreditcardView,
    VT_PayBaiduView
}

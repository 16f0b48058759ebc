/*
 * ViewController sends the eight ET_Go…UI payment events to PayController and the others to the
 * current screen.
 */
package com.bridetra.platform.controller;

/**
 * 界面之间传递的事件
 */
public enum ViewEvent {
    ET_GOFindHint,
    ET_FindPwdFaild,
    ET_BackToLastView,
    ET_GoKubiPayUI,
    ET_GoAlipayUI,
    ET_GoTenpayUI,
    ET_GoDepositUI,
    ET_GoMO9PayUI,
    ET_GoChargePayUI,
    ET_GoGamePayUI,
    ET_GoCreditPayUI
}

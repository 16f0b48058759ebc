/*
 * Shared constants; the card-name array is indexed directly by pay type, so its length limits
 * which types it can name.
 */
package com.bridetra.platform.util;

public final class Constants {

    private Constants() {
    }

    /**
     * 充值卡（1-3）和游戏卡（4-17）的名称，下标即支付方式的 specifictype
     */
    public static final String[] PAY_ARRAY_CHARGE_GAME_CARD = { "", "移动", "联通", "电信", "骏网一卡通", "盛大卡",
            "征途卡", "网易卡", "搜狐卡", "完美卡", "久游卡", "QQ卡", "纵游卡", "天下通卡", "天宏卡", "光宇卡", "金山卡",
            "盛付通卡" };
}

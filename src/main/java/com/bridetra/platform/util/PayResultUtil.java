/*
 * Checks the amount found in a wallet pay result text against the expected amount.
 */
package com.bridetra.platform.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 核对钱包的支付结果与订单
 */
public final class PayResultUtil {

    private PayResultUtil() {
    }

    /**
     * 结果里付的金额（total_amount，分）等于订单应付的 key 时为 2，不等为 1，结果里没有金额为 0
     */
    public static int checkResult(String resultDesc, String key) {
        // For "a=1&total_amount=100" the result is 2 with key "100" and 1 with key "0100", because
        // the comparison is on text.
        Matcher paid = Pattern.compile("total_amount=(\\d+)").matcher(resultDesc);
        if (!paid.find()) {
            return 0;
        }
        return paid.group(1).equals(key) ? 2 : 1;
    }
}

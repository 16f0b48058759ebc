/*
 * Charge-history reply holding a remain type, current number, balance and currency name as text,
 * plus a list of ChargeHistoryItem. Every field has only a setter, so none of it can be read
 * through this class.
 */
package com.bridetra.platform.model;

import java.util.ArrayList;

/**
 * 充值记录（tag 34）
 */
public class RemainKubiResponse extends BaseResponse2 {

    private String remainType;
    private String currentNum;
    private String kubiBalance;
    private String gameBiName;
    private ArrayList<ChargeHistoryItem> chargeHistory;

    public void setRemainType(String remainType) { this.remainType = remainType; }
    public void setCurrentNum(String currentNum) { this.currentNum = currentNum; }
    public void setKubiBalance(String kubiBalance) { this.kubiBalance = kubiBalance; }
    public void setGameBiName(String gameBiName) { this.gameBiName = gameBiName; }
    public void setChargeHistory(ArrayList<ChargeHistoryItem> chargeHistory) { this.chargeHistory = chargeHistory; }
}

/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the result of adding or spending coins. */
package com.polestar.core.support.functions.coin.bean;

public class OperateCoinInfo {

    private double actualCoin;

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}

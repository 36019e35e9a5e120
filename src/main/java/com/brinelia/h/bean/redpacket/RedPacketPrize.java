/*
 * An entry of RedPacketActivity's detail list: the ids redId and prizeId together with an amount
 * and a limit amount as doubles. There are plain accessors only, and the ids are not checked
 * against each other.
 */
package com.brinelia.h.bean.redpacket;

import java.io.Serializable;

public class RedPacketPrize implements Serializable {
    private static final long serialVersionUID = 9146087871689653807L;
    private int redId;
    private int prizeId;
    /**
     * Doubles, unlike the int amounts in ActivityItem and RedPacketUsage.
     */
    private double amount;
    private double limitAmount;

    public double getAmount() {
        return amount;
    }

    public double getLimitAmount() {
        return limitAmount;
    }

    public int getPrizeId() {
        return prizeId;
    }

    public int getRedId() {
        return redId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setLimitAmount(double limitAmount) {
        this.limitAmount = limitAmount;
    }

    public void setPrizeId(int prizeId) {
        this.prizeId = prizeId;
    }

    public void setRedId(int redId) {
        this.redId = redId;
    }

}

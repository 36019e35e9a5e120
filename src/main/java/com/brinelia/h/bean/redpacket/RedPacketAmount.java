/*
 * Serializable pair of doubles, an amount and a limit amount, used as the entries of
 * RedPacketBatch's detail list; no check relates the two values.
 */
package com.brinelia.h.bean.redpacket;

import java.io.Serializable;

public class RedPacketAmount implements Serializable {
    private static final long serialVersionUID = -2248601729101785408L;
    private double amount;
    private double limitAmount;
    
    public double getAmount() {
        return amount;
    }

    public double getLimitAmount() {
        return limitAmount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setLimitAmount(double limitAmount) {
        this.limitAmount = limitAmount;
    }

}

/*
 * One usage record: counts, a total amount as an int and a creation time as a string. The
 * receivedCount field is read and written only through getGetCount and setGetCount, so a
 * bean-style mapper sees it under that accessor pair rather than under the field name.
 */
package com.brinelia.h.bean.redpacket;

import java.io.Serializable;

public class RedPacketUsage implements Serializable {
    private static final long serialVersionUID = -7732387549224733963L;
    private int count;//领取个数
    private int amount;//领取总金额
    private int receivedCount;//已领取个数
    private int useCount;//已使用个数
    private String createTime;
    public int getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns receivedCount; the accessor and the field have different names.
     */
    public int getGetCount() {
        return receivedCount;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGetCount(int getCount) {
        this.receivedCount = getCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

}

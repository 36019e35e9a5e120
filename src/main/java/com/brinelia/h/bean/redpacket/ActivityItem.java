/*
 * Serializable data holder for one activity entry, the element type of ActivityPage's data list.
 * Each field has a plain getter and setter with no checks. Counts and amountSum are ints, while
 * the start time, end time and status stay unparsed strings.
 */
package com.brinelia.h.bean.redpacket;

import java.io.Serializable;

public class ActivityItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 6729593422616789059L;
    private int activityId;
    /**
     * An int total, whereas RedPacketPrize keeps its amounts as doubles.
     */
    private int amountSum;
    private int count;
    private String name;
    private int redNum;
    /**
     * Stored as given; nothing checks that it stays within count.
     */
    private int remainCount;
    private String startTime;
    private String endTime;
    private String status;

    public int getActivityId() {
        return activityId;
    }

    public int getAmountSum() {
        return amountSum;
    }

    public int getCount() {
        return count;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public int getRedNum() {
        return redNum;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setAmountSum(int amountSum) {
        this.amountSum = amountSum;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}

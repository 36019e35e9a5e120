/*
 * Serializable holder for one activity: its total and remaining counts, start and end times as
 * strings, and its list of RedPacketPrize entries. The accessors store and return values as given.
 */
package com.brinelia.h.bean.redpacket;

import java.io.Serializable;
import java.util.List;

public class RedPacketActivity implements Serializable {
    private static final long serialVersionUID = -4170841661660110322L;
    private int activityId;
    private int count;
    private String name;
    private String startTime;
    private String endTime;
    /**
     * Null until set; the list passed to the setter is held by reference, so changes made through
     * either reference are seen by both.
     */
    private List<RedPacketPrize> redPacketDetailList;
    /**
     * Stored independently of count; no rule keeps it at or below count.
     */
    private int remainCount;


    public int getActivityId() {
        return activityId;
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

    public List<RedPacketPrize> getRedPacketDetailList() {
        return redPacketDetailList;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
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

    public void setRedPacketDetailList(List<RedPacketPrize> redPacketDetailList) {
        this.redPacketDetailList = redPacketDetailList;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}

/*
 * Describes a batch with a name, a count, start and end times as strings, and a list of
 * RedPacketAmount entries. Unlike RedPacketActivity, its detail list holds RedPacketAmount rather
 * than RedPacketPrize, so the entries carry no ids.
 */
package com.brinelia.h.bean.redpacket;

import java.io.Serializable;
import java.util.List;

public class RedPacketBatch implements Serializable {
    private static final long serialVersionUID = -5839138032400075732L;
    private String name;
    private int count;
    private String startTime;
    private String endTime;
    /**
     * Held by reference; count is stored separately and is not derived from the size of this list.
     */
    private List<RedPacketAmount> redPacketDetailList;
    public int getCount() {
        return count;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }


    public List<RedPacketAmount> getRedPacketDetailList() {
        return redPacketDetailList;
    }

    public String getStartTime() {
        return startTime;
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

    public void setRedPacketDetailList(List<RedPacketAmount> redPacketDetailList) {
        this.redPacketDetailList = redPacketDetailList;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}

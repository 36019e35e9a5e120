/*
 * One page of ActivityItem results together with paging totals, filled and read through plain
 * accessors. Nothing ties the numbers together: totalNum, totalPage, pageSize and the size of data
 * are kept exactly as set.
 */
package com.brinelia.h.bean.redpacket;

import java.io.Serializable;
import java.util.List;

public class ActivityPage implements Serializable {
    private static final long serialVersionUID = -3233816110256141109L;

    private int totalNum;           //总记录数
    private int totalPage;          //总页数
    private int pageSize;           //单页记录数
    private int curPage;            //当前页
    /**
     * Null until setData is called; the list passed in is held by reference, not copied.
     */
    private List<ActivityItem> data;

    public int getCurPage() {
        return curPage;
    }

    public List<ActivityItem> getData() {
        return data;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalNum() {
        return totalNum;
    }


    public int getTotalPage() {
        return totalPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setData(List<ActivityItem> data) {
        this.data = data;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }


}

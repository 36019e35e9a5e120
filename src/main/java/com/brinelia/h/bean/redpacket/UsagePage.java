/*
 * Has the same paging shape as ActivityPage, but data holds RedPacketUsage records. Totals and
 * page values are kept exactly as set, and nothing checks that data has at most pageSize entries
 * or that curPage lies within totalPage.
 */
package com.brinelia.h.bean.redpacket;

import java.io.Serializable;
import java.util.List;

public class UsagePage implements Serializable {

    private static final long serialVersionUID = 4747855911393730172L;
    private int totalNum;           //总记录数
    private int totalPage;          //总页数
    private int pageSize;           //单页记录数
    private int curPage;            //当前页
    /**
     * Null until setData is called; the list is held by reference.
     */
    private List<RedPacketUsage> data;

    public int getCurPage() {
        return curPage;
    }

    public List<RedPacketUsage> getData() {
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

    public void setData(List<RedPacketUsage> data) {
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

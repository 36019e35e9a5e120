/*
 * Carries the page number and page size for a paged query; both stay 0 until set, and no range
 * checks are made.
 */
package com.brinelia.h.bean.redpacket;

import java.io.Serializable;

public class PageRequest implements Serializable {
    private static final long serialVersionUID = -8802881471033273847L;
    private int pageSize;
    private int curPage;

    public int getCurPage() {
        return curPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

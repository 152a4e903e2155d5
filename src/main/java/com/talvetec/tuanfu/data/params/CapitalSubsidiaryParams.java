/*
 * Capital detail query. Its constructor fills every field with a default, so a bare instance asks
 * for type 0 and page 1 with 20 rows per page.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * 文件描述 ：包含 - 资金明细的计数请求参数
 */
public class CapitalSubsidiaryParams extends BaseRequest {
    /**
     * 收入/支出
     */
    public int type;
    /**
     * 2016-09 年月,如果不传默认当月
     */
    public String date;
    /**
     * 第几页
     */
    public int page;
    /**
     * 每页多少条
     */
    public int pageSize;

    public CapitalSubsidiaryParams() {
        this.type = 0;
        // An empty string here stands for the omitted month that the date comment describes.
        this.date = "";
        this.page = 1;
        this.pageSize = 20;
    }

}

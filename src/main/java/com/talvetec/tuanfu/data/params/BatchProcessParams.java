package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * There is no constructor, so callers assign type, pro_ids and c_id. Unset ints stay 0.
 */
public class BatchProcessParams extends BaseRequest {

    /*
    1商品上架
    2商品下架
    3商品涨价
    4商品降价
    5商品拷贝
    6商品采集
    7商品彻底删除
    8商品批量提价
    9商品恢复
    10修改标签
     */
    public int type;  //类型 ,1 2 3 4
    public String pro_ids;
    public int c_id;
}

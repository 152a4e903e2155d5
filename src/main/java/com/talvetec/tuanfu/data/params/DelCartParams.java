package com.talvetec.tuanfu.data.params;

/**
 * 删除购物车
 */
public class DelCartParams {

    /**
     * id	2	数据id
     * order_type	是	int	1为面料，2为辅料，3为服装，4为其他,5为喷绘(输出数据)
     * pro_type	是	int	1为普通产品，2为接单生产
     */

    public int pro_id;
    public int order_type;
    public int pro_type;
    /**
     * Only meaningful for clothing orders; it stays at its default 0 unless assigned.
     */
    public int color_id; // 服装订单

}

package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * All ints start at 0, and 0 is not among the order_type codes listed below, so set it.
 */
public class AddCartParams extends BaseRequest {
	//pro_id	可以为空	int	产品id(商品报价时，才需要传递该字段）
	//amount	不可以为空	int	购买数量
	//shop_id	不可以为空	int	定製店的ID
	//color_id		int	颜色ID
	//order_type	不可以为空	int	开单类型，10：未知类型，20：需求单生成的供应单，31：从名片开单，32：从询价单开单，33：从供应单开单，41：从商品报价开单，45：商品清仓
	public int pro_id;
	public int amount;
	public int shop_id;
	public int color_id;
	public int order_type;
	public int pro_type;

	public AddCartParams(Context context) {
		super(context);
	}
}

/*
 * Purchase request parameters covering type and bid, text, images, voice, video, fabric details,
 * delivery and a price range. Only the context is needed to build it, and the caller fills in the
 * rest. Getters exist just for type and bid.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;
import com.talvetec.tuanfu.util.GlobalState;

import java.io.Serializable;

public class AddPurchaseParams extends BaseRequest implements Serializable{
	private static final long serialVersionUID = 5L;
	
	public int type;
	public int bid;
	public String title;
	public String remark;
	public String amount;
	public int reward;
	/**
	 * Copied from GlobalState.displayMode when the object is built, so later changes to that mode
	 * do not reach an existing instance.
	 */
	public int from_type = GlobalState.displayMode;
	public int scene;//1扫码 2发布
	public String oss_img_list;
	public String voice = "";
	public String old_voice;
	public int phone_is_protected = 0;
	public int is_customize = 0;//定制 1定制 2成品
	public int fabric_type = 0;//0棉麻，1毛针，2仿皮，3化纤
	public String standard;//毛针
	public int gram_w;//克重
	public int thickness;//厚度
	public int p_width;//幅宽
	public int soft;//柔软度1：柔软，2：正常，3：刚硬
	public String unit;//单位
	public long operation_second;//创建/编辑，识别音频/视频开始时间点
	public String video_url;//视频路径
	public String video_cover;//视频封面图
	public String uses = "";//适用用途
	public String del_img = "";//删除的图片
	public int ffective_date = 0;//报价有效日期
	public String delivery_date = "";//交货日期
	public String min_price;//价格区间
	public String max_price;//价格区间
	public String earnest_order_num;//定金订单编号
	public AddPurchaseParams(Context context) {
		super(context);
	}
	
	public int getType() {
		return type;
	}
	
	public int getBid() {
		return bid;
	}
}

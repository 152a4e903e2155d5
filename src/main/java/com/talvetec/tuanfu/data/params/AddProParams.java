package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Most strings start as "" and ints as 0; price_list, style, size, video_url, video_cover and
 * color_list have no initializer and start null.
 */
public class AddProParams extends BaseRequest {
    public int offer_id;//	可以为空	int	报价id，修改传必传，新增可以不传
    /**
     * 0 is outside the listed codes 1 to 5, so the default means no type chosen.
     */
    public int type = 0;//	可以为空	int	1优秀货源，2水泡货源，3清仓货源，4网络货源，5实力商家
    public int pid = 0;//	可以为空	int	商品id，新增可以不传
    public String name = "";//	可以为空	string	商品名称
    /**
     * Holds the list already encoded as a JSON array string, not a List, so the caller serializes
     * it first.
     */
    public String price_list;//	可以为空	array	价格列表，[{"units":"卷","price":"100000","image":"","color":"红色"}]
    public String style;//	可以为空	string	款式：提花，染色
    public String size;//	可以为空	string	克重
    public String price = "";//	可以为空	string	大于等于可售
    public String unit = "";//	可以为空	string	单位
    public String cut_price = "";//	可以为空	string	裁剪可售
    public String cut_units = "";//	可以为空	string	裁剪单位
    public String card_price = "";//	可以为空	string	名片价，多少元起/米
    public String pro_name = "";//	可以为空	string	商品名称
    public String ingredient = "";//	可以为空	string	成分，如：借点
    public String standard = "";//	可以为空	string	标准
    public String thickness = "";//	可以为空	string	厚度
    public String gram_w = "";//	可以为空	string	克重
    public String season = "";//	可以为空	string	适用季节：春秋
    public String uses = "";//	可以为空	string	用途：大衣
    public String p_width = "";//	可以为空	string	幅宽
    public String material = "";//	可以为空	string	材质
    public int status = 0;//	可以为空	int	状态，1上架，2下架
    public String crafts = "";//	可以为空	string	工艺：绝杂
    public String pro_item = "";//	可以为空	string	品项：大衣面料
    public String color = "";//	可以为空	string	颜色，如：黄色
    public String flower = "";//	可以为空	string	花型：包花
    public String fabric_detail = "";//	可以为空	string	面料详情如：50%天竹25%…
    public String imglist = "";//	可以为空	string	图片，逗号分隔
    public String top_img = "";//	可以为空	string	封面
    public int c_id = 0;//	可以为空	int	所属分类ID
    /**
     * For elastic, new_thickness, fastness, ventilation and soft, the default 0 lies outside every
     * listed code and so means unset.
     */
    public int elastic = 0;//	可以为空	int	是否弹性面料 1：有， 2：无
    public int new_thickness = 0;//	可以为空	int	是否加厚， 1：有， 2：无
    public int fastness = 0;//	可以为空	int	耐磨程度1：Ⅰ级， 2：Ⅱ级， 3：Ⅲ级， 4：Ⅳ级， 5：Ⅴ级， 6：Ⅵ级， 7：Ⅶ级
    public int ventilation = 0;//	可以为空	int	透气性 1：透气，2：不透气
    public int soft = 0;//	可以为空	int	柔软度 1：柔软，2：正常，3：刚硬
    public long operation_second;//	可以为空	int	创建/编辑，识别音频/视频开始时间点
    public int upload_scene;//	可以为空	int	上传形式，1：直接创建，2：语音识别，3：视频识别，4：复制粘贴，5老的商品列表
    public String video_url;//	可以为空	string	视频路径
    public String video_cover;//	可以为空	string	视频封面图
    public String productTiledImages = "";//	可以为空	string	详情平铺图
    public int minOrderNum = 0;//	可以为空	int	起订数量
    public String models = "";//	可以为空	string	型号
    public String qualityStandards = "";//	可以为空	string	品质标准
    public String density = "";//	可以为空	string	密度
    public String gramWeightUnit = "";//	可以为空	string	克重单位
    public String cut_weight = "";//	可以为空	string	裁剪重量
    public String goods_weight = "";//	可以为空	string	大货重量
    public String color_list;//	可以为空	array	颜色列表，[{"units":"卷","badge":"免运费","price":"30000","shop_id":2}]
    public int buy_id = 0;//	可以为空	int	要打“供”角标 的需求单 id
    public int offer_source = 0;//	可以为空	int	供应单来源：默认为0： 0：默认， 1：智能排版
}

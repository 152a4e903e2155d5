/*
 * Holds a quote for a bid. The constructor sets only bid, leaving every string and the image list
 * null and the other ints at 0.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.entity.UploadImageEntity;
import com.talvetec.tuanfu.data.request.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class QuoteParams extends BaseRequest implements Serializable{

    private static final long serialVersionUID = -1075034567119189925L;
    
    public int bid;
    public int type; //报价类型
    public String units;
    public String cut_price;
    public String cut_units;
    public String offer_content;
    public String price;
    public String pro_ids;
    public String oss_img_list;
    public int offer_source;  //来源
    public int offer_id;

    public int label_type;

    /**
     * Java serialization of this object requires UploadImageEntity to be Serializable whenever the
     * list holds entries.
     */
    public ArrayList<UploadImageEntity> imagelist;

    public QuoteParams(Context context, int bid) {
        super(context);
        this.bid = bid;
    }

}

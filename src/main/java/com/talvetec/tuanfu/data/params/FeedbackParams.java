/*
 * Carries feedback of one numbered type, its text content and an image string.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class FeedbackParams extends BaseRequest {
    private static final long serialVersionUID = -4880160574970408634L;
    /**
     * 意见反馈类型  0: 购买/求购   1:询盘/报价  2:添加/编辑产品 3:生意管家  4:订单管理及周边 5:功能建议及使用指导 6:帐号相关 7:系统相关 8:新功能
     */
    public int type;
    /**
     * content is null unless it is given by the three-argument constructor or assigned later.
     */
    public String content;
    /**
     * image is never set by either constructor and stays null until assigned.
     */
    public String image;
    /**
     * This constructor leaves type at 0, the first category in the list above, and content null.
     */
    public FeedbackParams(Context context) {
        super(context);
    }
    public FeedbackParams(Context context,int type,String content) {
        super(context);
        this.type = type;
        this.content = content;
    }

}

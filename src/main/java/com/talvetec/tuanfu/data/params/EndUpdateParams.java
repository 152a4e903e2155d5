/*
 * Carries the final update for the item whose id is bid: an experience rate, a not-found reason, a
 * matching offer id and the find mode.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class EndUpdateParams extends BaseRequest  {


    private static final long serialVersionUID = 7719163315864869313L;

    public int bid;
    /**
     * exper_rate is not set by the constructor and stays 0 until assigned.
     */
    public int exper_rate;
    public String not_find_reason;
    public String matching_offer_id;
    public int online_find_type; //0为普通模式，1为线上发现模式

    /**
     * Starts both strings as empty rather than null and the mode as 0, so only bid needs to be
     * given.
     */
    public EndUpdateParams(Context context,int bid) {
        super(context);
        this.bid = bid;
        this.not_find_reason = "";
        this.matching_offer_id = "";
        online_find_type = 0;
    }


}

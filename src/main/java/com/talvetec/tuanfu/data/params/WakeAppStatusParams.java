/*
 * Request body reporting type, id, business, link and user_id, with a generated requestId and an
 * empty serverId.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class WakeAppStatusParams extends BaseRequest {
    public int type;
    public int id;
    public String business;
    public String link;
    /**
     * Held as a String here, unlike the int user ids in UserParams.
     */
    public String user_id;

    public WakeAppStatusParams(int type, int id, String business, String link, String user_id) {
        this.type = type;
        this.id = id;
        this.business = business;
        this.link = link;
        this.user_id = user_id;
    }

}

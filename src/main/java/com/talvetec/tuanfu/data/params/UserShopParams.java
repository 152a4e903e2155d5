/*
 * Paged shop-list query for one user, adding page size, page, keyword, type, sort and scene on top
 * of UserParams.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class UserShopParams extends UserParams {

    private static final long serialVersionUID = -9035072842711390622L;

    /**
     * Every constructor keeps the page size of 15; page stays 0 where a constructor takes no page.
     */
    public int psize = 15;
    public int page;
    public String keyword;
    public int type;
    public int sort;
    /**
     * No constructor sets scene, so it stays 0 unless assigned directly.
     */
    public int scene;

    public UserShopParams(Context context, int user_id, int page) {
        super(context, user_id);
        this.page = page;
    }

    /**
     * id fills UserParams' baseTag slot and time its id slot, so id becomes requestId and time
     * becomes serverId.
     */
    public UserShopParams(Context context, String id, String time,
                          int user_id, int page) {
        super(context, id, time, user_id);
        this.page = page;
    }

    public UserShopParams(Context context, String id, String time,
                          int user_id, int page, int type, String keyword) {
        super(context, id, time, user_id);
        this.page = page;
        this.type = type;
        this.keyword = keyword;

    }

    /**
     * Leaves page at 0 and keyword null.
     */
    public UserShopParams(Context context, int user_id) {
        super(context, user_id);
    }

    /**
     * The only constructor that sets sort; elsewhere sort stays 0.
     */
    public UserShopParams(Context context, int user_id, int page, int type,
                          int sort, String keyword) {
        super(context, user_id);
        this.page = page;
        this.type = type;
        this.sort = sort;
        this.keyword = keyword;

    }

    public UserShopParams(Context context, int user_id, int page, int type,
                          String keyword) {
        super(context, user_id);
        this.page = page;
        this.type = type;
        this.keyword = keyword;

    }
}

/*
 * Paged comment list for a user, built on UserParams with page 1 and 20 items per page.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

/**
 * 留言实体
 */
public class CommentListParams extends UserParams {
    private static final long serialVersionUID = -5481557759932488788L;

    public int pszie;
    public int page;


    public CommentListParams(Context context, int user_id) {
        super(context, user_id);
        pszie = 20;
        page = 1;
    }
}

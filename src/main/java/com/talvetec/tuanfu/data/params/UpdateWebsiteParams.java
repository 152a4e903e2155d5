/*
 * Request for one online shop address, holding its id, name, URL and an int type.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * Adds or edits one online shop address.
 */
public class UpdateWebsiteParams extends BaseRequest {
    public int id;
    public String website_url_name;
    public String website_url;
    public int website_url_type;

    /**
     * The constructor only hands the context to BaseRequest, so the caller sets every field
     * afterwards.
     */
    public UpdateWebsiteParams(Context context) {
        super(context);
    }
}

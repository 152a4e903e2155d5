/*
 * Holds a website id over the Context-built BaseParams state.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class DeleteWebsiteParams extends BaseParams {

    /**
     * website_id : 2
     */

    public int website_id;

    /**
     * website_id is not set here and stays 0 until the caller assigns it.
     */
    public DeleteWebsiteParams(Context context) {
        super(context);
    }
}

/*
 * Upload request on BaseParams with a type set at construction; the file path is assigned later.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class ChatUploadParams extends BaseParams {

    private static final long serialVersionUID = 3824100509391129601L;


    public String file;
    public int type;
    public ChatUploadParams(Context context, int type) {
        super(context);
        this.type=type;
    }
}

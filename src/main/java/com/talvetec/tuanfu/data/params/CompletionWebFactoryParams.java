/*
 * Holds a single url field alongside the Context-built BaseParams state.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class CompletionWebFactoryParams extends BaseParams {
    public CompletionWebFactoryParams(Context context) {
        super(context);
    }

    public String url;
}

/*
 * Holds one factory image id over the Context-built BaseParams state.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class FactoryPhotoParams extends BaseParams {

    /**
     * The explicit serialVersionUID keeps serialized instances compatible; GetFineCateParams uses
     * the same value for its own class.
     */
    private static final long serialVersionUID = 7288976123584314566L;
    public int work_img_id;
    public FactoryPhotoParams(Context context,int work_img_id) {
        super(context);
        this.work_img_id = work_img_id;
    }

}

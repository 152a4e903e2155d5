/*
 * Carries a newDevice string given at construction, over the Context-built BaseParams state.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

public class DeviceParams extends BaseParams {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible while the fields are
     * unchanged.
     */
    private static final long serialVersionUID = -1547523931884536494L;
    public String newDevice;
    public DeviceParams(Context context,String newDevice) {
        super(context);
        this.newDevice = newDevice;
    }

}

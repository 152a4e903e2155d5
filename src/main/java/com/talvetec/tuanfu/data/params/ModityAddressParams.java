/*
 * Carries the company address text together with a province and a city, each given both as an id
 * and a name.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;
import com.talvetec.tuanfu.data.request.BaseRequest;

/**
 * The user's company address.
 */
public class ModityAddressParams extends BaseRequest {
    public String address;
    /**
     * Each region id and its name are set separately, and the caller must keep them matched.
     */
    public int province_id;
    public String province;
    public int city_id;
    public String city;

    public ModityAddressParams(Context context) {
        super(context);
    }
}

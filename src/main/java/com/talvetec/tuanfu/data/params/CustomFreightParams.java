/*
 * Carries a freight status number and a caption text, both required by the only constructor.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class CustomFreightParams extends BaseRequest {

    /**
     * status : 1
     * caption : qwqwqw
     */



    public int status;
    /**
     * Both values come from the constructor, and a caller that needs defaults must supply them
     * explicitly.
     */
    public String caption;
    public CustomFreightParams(int status, String caption){
        this.status = status;
        this.caption = caption;
    }
}

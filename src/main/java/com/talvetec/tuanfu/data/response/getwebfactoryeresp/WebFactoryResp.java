/*
 * Response extending BaseResponse whose result holds the SubWebsitePro entries, each carrying its
 * own SubWebsite children.
 */
package com.talvetec.tuanfu.data.response.getwebfactoryeresp;

import com.talvetec.tuanfu.data.response.BaseResponse;

import java.util.List;

public class WebFactoryResp extends BaseResponse {

    private List<SubWebsitePro> result;

    public List<SubWebsitePro> getResult() {
        return result;
    }

    public void setResult(List<SubWebsitePro> result) {
        this.result = result;
    }
}

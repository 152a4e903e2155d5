/*
 * Holds a product id under the field name pid. It is built through the superclass's no-argument
 * constructor rather than a Context.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class ProuductRefreshParams extends BaseRequest {
    private static final long serialVersionUID = -6857610542635388692L;
    
    public int pid;

    public ProuductRefreshParams(int pro_id) {
        super();
        this.pid = pro_id;
    }

}

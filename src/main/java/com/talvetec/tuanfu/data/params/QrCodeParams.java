/*
 * Holds a secret key string. It is built without a Context, through the superclass's no-argument
 * constructor.
 */
package com.talvetec.tuanfu.data.params;

import com.talvetec.tuanfu.data.request.BaseRequest;

public class QrCodeParams  extends BaseRequest {
    public String secret_key;

    public QrCodeParams(String secretKey) {
        super();
        secret_key = secretKey;
    }
}

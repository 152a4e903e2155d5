/*
 * Callback contract: one method takes EnterAuthParams and returns the EnterAuthParams to use.
 */
package com.talvetec.tuanfu.ui.auth2;

import com.talvetec.tuanfu.data.params.EnterAuthParams;

public interface EnterAuthTransform {
    EnterAuthParams fillParams(EnterAuthParams params);
}

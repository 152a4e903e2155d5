/*
 * One-method contract that takes PersonalAuthParams and returns the PersonalAuthParams to use.
 */
package com.talvetec.tuanfu.ui.auth2;

import com.talvetec.tuanfu.data.params.PersonalAuthParams;

public interface PersonalAuthTransform {
    PersonalAuthParams fillParams(PersonalAuthParams params);
}

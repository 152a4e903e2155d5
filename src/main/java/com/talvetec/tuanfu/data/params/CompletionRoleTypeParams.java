/*
 * Carries a role name, role background text and role id on top of the state that BaseParams builds
 * from a Context.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CompletionRoleTypeParams extends BaseParams{

    public CompletionRoleTypeParams(Context context) {
        super(context);
    }

    public String         role;
    public String         role_background;
    public int         role_id;
}

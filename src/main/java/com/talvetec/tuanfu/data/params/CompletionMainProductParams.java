/*
 * Lombok generates accessors, equals, hashCode and toString, and its equality also calls the
 * superclass equals.
 */
package com.talvetec.tuanfu.data.params;

import android.content.Context;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CompletionMainProductParams extends BaseParams {
    public String main_product;

    public CompletionMainProductParams(Context context) {
        super(context);
    }
}

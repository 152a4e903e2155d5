/*
 * Converts a Float dp value to pixels using the system display metrics.
 */
package com.talvetec.tuanfu.util

import android.content.res.Resources
import android.util.TypedValue

val Float.dp: Float get() {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,this,Resources.getSystem().displayMetrics)
}

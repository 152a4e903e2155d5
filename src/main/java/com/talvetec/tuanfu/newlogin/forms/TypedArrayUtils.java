/*
 * Reads a string attribute and returns the fallback when it is undefined (null) or empty.
 */
package com.talvetec.tuanfu.newlogin.forms;

import android.content.res.TypedArray;
import android.text.TextUtils;

public class TypedArrayUtils {
   public static String getStringOrDefault(TypedArray array, int index, String fallback) {
      String value = array.getString(index);
      return TextUtils.isEmpty(value) ? fallback : value;
   }
}

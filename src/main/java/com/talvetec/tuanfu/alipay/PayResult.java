/*
 * Splits a semicolon-separated result string into status, result and memo values, each taken from
 * inside its braces.
 */
package com.talvetec.tuanfu.alipay;

import android.text.TextUtils;

/**
 * Alipay's pay result string, e.g. "resultStatus={9000};memo={};result={...}", split into its parts.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // Null or empty input leaves all three fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus is tested before result because it also starts with "result". In the
            // other order the status would be read by the result branch.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        if (!content.startsWith(prefix) || !content.endsWith("}")) {
            // Without braces, "memo=abc" drops the key and '=' to give "abc". Math.min keeps a
            // bare "memo" from going out of range, so it gives an empty string.
            return content.substring(Math.min(content.length(), key.length() + 1));
        }
        return content.substring(prefix.length(), content.length() - 1);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}

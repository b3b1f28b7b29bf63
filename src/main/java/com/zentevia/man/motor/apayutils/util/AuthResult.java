/*
 * Reads the resultStatus and result entries of an Alipay SDK result map, then splits result on "&"
 * and takes the text after "auth_code=" and "result_code=" as the two codes, optionally stripping
 * one quote at each end. For example result_code="200"&auth_code="x1" with removeBrackets true
 * gives resultCode 200 and authCode x1.
 */
package com.zentevia.man.motor.apayutils.util;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay authorisation: resultStatus from the SDK map, and result_code and
 * auth_code taken from its "&"-separated result string.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
        // Without a result entry both codes stay null, as do all fields for a null map.
        if (result == null) {
            return;
        }
        for (String value : result.split("&")) {
            if (value.startsWith("auth_code")) {
                authCode = removeBrackets(getValue("auth_code=", value), removeBrackets);
            } else if (value.startsWith("result_code")) {
                resultCode = removeBrackets(getValue("result_code=", value), removeBrackets);
            }
        }
    }

    // 去掉值两端的引号
    private String removeBrackets(String str, boolean remove) {
        if (remove && !TextUtils.isEmpty(str)) {
            // replaceFirst removes the leading quote, since startsWith has confirmed one is there.
            if (str.startsWith("\"")) {
                str = str.replaceFirst("\"", "");
            }
            if (str.endsWith("\"")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    private String getValue(String header, String data) {
        // Drops the header's length from the front; entries are matched by prefix only, so an
        // entry must be at least as long as its header.
        return data.substring(header.length());
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}

/*
 * Checks a body by trying to parse it as JSON.
 */
package com.evvalia.media.analytics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * A reply is valid when it is the server's envelope: a JSON object with its "ret" code.
 */
public class ResponseValidator {

    public static boolean isValid(String body) {
        try {
            JSONObject object = JSON.parseObject(body);
            // A null parse result or any parse exception counts as invalid, while "ret" counts as
            // present even when its value is null.
            return object != null && object.containsKey("ret");
        } catch (Exception e) {
            return false;
        }
    }
}

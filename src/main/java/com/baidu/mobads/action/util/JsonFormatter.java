/*
 * Pretty-prints JSON text with two-space indentation.
 */
package com.baidu.mobads.action.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonFormatter {

    /**
     * 缩进后的JSON文本；不是JSON时原样返回
     */
    public static String format(String json) {
        try {
            // An object is tried first; text like "[1,2]" fails here and is formatted as an array,
            // and anything else comes back unchanged.
            return new JSONObject(json).toString(2);
        } catch (Exception e) {
            try {
                return new JSONArray(json).toString(2);
            } catch (Exception ex) {
                return json;
            }
        }
    }
}

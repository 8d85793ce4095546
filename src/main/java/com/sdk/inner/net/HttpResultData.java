/*
 * A reply's state and data objects; either may be null, so callers check before use.
 */
package com.sdk.inner.net;

import org.json.JSONObject;

public class HttpResultData {

    public JSONObject state;
    public JSONObject data;
}

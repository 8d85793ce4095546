/*
 * Read-only view over the loaded developer config Properties.
 */
package com.belnotec.yegameSdk.yegame.param;

import java.util.Properties;

public class SDKParams {

    private Properties properties;

    public SDKParams(Properties properties) {
        this.properties = properties;
    }

    public boolean contains(String key) {
        return properties.containsKey(key);
    }

    public String getString(String key) {
        // Returns null for a missing key rather than throwing.
        return properties.getProperty(key);
    }
}

/*
 * Lazily created singleton whose logout only writes a log line.
 */
package com.belnotec.yegameSdk.yegame.plugin;

import com.belnotec.yegameSdk.yegame.log.LogUtil;

/**
 * 统计插件
 */
public class plgAnalytics {

    private static plgAnalytics instance;

    public static plgAnalytics getInstance() {
        if (instance == null) {
            instance = new plgAnalytics();
        }
        return instance;
    }

    /**
     * No other work happens here, so calling it has no effect beyond logging.
     */
    public void logout() {
        LogUtil.i("plgAnalytics logout");
    }
}

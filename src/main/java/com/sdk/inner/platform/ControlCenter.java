/*
 * One instance, created at class load, holds the single BaseInfo that the whole platform SDK reads
 * and writes. getBaseInfo returns that same object every time.
 */
package com.sdk.inner.platform;

import com.sdk.inner.base.BaseInfo;

public class ControlCenter {

    private static ControlCenter instance = new ControlCenter();
    private BaseInfo baseInfo = new BaseInfo();

    public static ControlCenter getInstance() {
        return instance;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }
}

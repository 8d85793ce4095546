package com.sdk.inner.net;

/**
 * 平台服务的基类
 */
public class HttpUtility {
}

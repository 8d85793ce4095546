package com.openid.aidl;

interface OpenIdService {
    String getOaid();
}

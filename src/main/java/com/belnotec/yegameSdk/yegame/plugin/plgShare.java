/*
 * Opens the system share chooser with the title as both subject and chooser title, and with
 * content and url joined by a newline as the text.
 */
package com.belnotec.yegameSdk.yegame.plugin;

import android.content.Intent;

import com.belnotec.yegameSdk.yegame.chinaSDK;
import com.belnotec.yegameSdk.yegame.param.ShareParams;

/**
 * 分享插件：系统分享
 */
public class plgShare {

    private static plgShare instance;

    public static plgShare getInstance() {
        if (instance == null) {
            instance = new plgShare();
        }
        return instance;
    }

    public void share(ShareParams params) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, params.getContent() + "\n" + params.getUrl());
        // Starts from the context chinaSDK currently holds, so chinaSDK must have a context before
        // share is called.
        chinaSDK.getInstance().getContext().startActivity(Intent.createChooser(intent, params.getTitle()));
    }
}

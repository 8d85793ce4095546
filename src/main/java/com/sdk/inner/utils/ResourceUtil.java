/*
 * Turns resource names into ids at runtime through Resources.getIdentifier within the app's own
 * package; an unknown name yields 0, which callers pass on unchanged.
 */
package com.sdk.inner.utils;

import android.content.Context;

/**
 * 按名字查找资源ID
 */
public class ResourceUtil {

    private static int get(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutResIDByName(Context context, String name) {
        return get(context, name, "layout");
    }

    public static int getIdResIDByName(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getStringResIDByName(Context context, String name) {
        return get(context, name, "string");
    }

    public static int getStyleResIDByName(Context context, String name) {
        return get(context, name, "style");
    }
}

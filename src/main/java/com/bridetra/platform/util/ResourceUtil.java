/*
 * Looks up resource ids by name and type in this app's package through Resources.getIdentifier, so
 * code can reach layouts, views, strings, drawables, styles and colors without referencing them at
 * compile time.
 */
package com.bridetra.platform.util;

import android.content.Context;

/**
 * 按名称查找应用包中的资源id
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    private static int find(Context context, String name, String type) {
        // getIdentifier returns 0 when nothing matches, so a misspelt name only shows up later,
        // where that id is used.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return find(context, name, "layout");
    }

    public static int getStringId(Context context, String name) {
        return find(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return find(context, name, "drawable");
    }

    public static int getStyleId(Context context, String name) {
        return find(context, name, "style");
    }

    public static int getColorId(Context context, String name) {
        return find(context, name, "color");
    }

    /**
     * 颜色值（不是资源id）
     */
    public static int getColor(Context context, String name) {
        // Resolves the color id first and then reads its value; an unknown name gives id 0, for
        // which getColor throws Resources.NotFoundException.
        return context.getResources().getColor(getColorId(context, name));
    }
}

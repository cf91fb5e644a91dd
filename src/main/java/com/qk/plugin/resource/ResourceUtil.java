/*
 * Turns resource names into ids or values at runtime through Resources.getIdentifier, searching
 * the context's own package, so callers need no generated R class. Each id lookup returns 0 when
 * no resource of that name and type exists. Only getLayoutId and getDrawableId are public; the
 * rest are private helpers.
 */
package com.qk.plugin.resource;

import android.content.Context;
import android.util.Log;

public final class ResourceUtil {

	/**
	 * Used by BaseDialog2.showLayout for both orientation variants.
	 */
	public static int getLayoutId(Context context, String value) {
		return context.getResources().getIdentifier(value, "layout", context.getPackageName());
	}

	private static int getStringId(Context context, String value) {
		return context.getResources().getIdentifier(value, "string", context.getPackageName());
	}

	/**
	 * Used by BulletinDialog for its placeholder, error and sizing drawables, and by
	 * BaseDialog2.getDrawableId.
	 */
	public static int getDrawableId(Context context, String value) {
		return context.getResources().getIdentifier(value, "drawable", context.getPackageName());
	}

	private static int getMipmapId(Context context, String value) {
		return context.getResources().getIdentifier(value, "mipmap", context.getPackageName());
	}

	private static int getStyleId(Context context, String value) {
		return context.getResources().getIdentifier(value, "style", context.getPackageName());
	}

	private static int getViewId(Context context, String value) {
		return context.getResources().getIdentifier(value, "id", context.getPackageName());
	}

	private static int getDimenId(Context context, String value) {
		return context.getResources().getIdentifier(value, "dimen", context.getPackageName());
	}

	private static int getColorId(Context context, String value) {
		return context.getResources().getIdentifier(value, "color", context.getPackageName());
	}

	private static int getAnimId(Context context, String value) {
		return context.getResources().getIdentifier(value, "anim", context.getPackageName());
	}

	private static int getRawId(Context context, String value) {
		return context.getResources().getIdentifier(value, "raw", context.getPackageName());
	}

	/**
	 * An id of 0 yields an empty string without any lookup.
	 */
	private static String getString(Context context, int pid) {
		if (pid == 0) {
			return "";
		}
		return context.getString(pid);
	}

	private static int getColor(Context context, int pid) {
		return context.getResources().getColor(pid);
	}

	/**
	 * Same as getString, but it resolves the name first, so a missing string gives an empty
	 * string.
	 */
	private static String getStringByName(Context context, String key) {
		int pid = context.getResources().getIdentifier(key, "string", context.getPackageName());
		if (pid == 0) {
			return "";
		}
		return context.getString(pid);
	}

	/**
	 * 根据名称获取color的值
	 */
	private static int getColorByName(Context context, String key) {
		// A missing color is only logged as a warning, and the 0 id is still handed to getColor.
		int pid = context.getResources().getIdentifier(key, "color", context.getPackageName());
		if (pid == 0)
			Log.w("EDF_SDK", "color value is zero");
		return context.getResources().getColor(pid);
	}

}

/*
 * Builds a model by reflection: a no-arg instance, then each public non-static field set from the
 * same-named JSON key, recursing for nested object types.
 */
package com.baidu.android.pay.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把 JSON 应答读进模型的公有字段（int、long、boolean、String 与嵌套的对象）
 */
public final class JsonUtil {

	private JsonUtil() {
	}

	public static Object fromJson(String json, Class<?> cls) throws JSONException {
		return fromJson(new JSONObject(json), cls);
	}

	private static Object fromJson(JSONObject json, Class<?> cls) throws JSONException {
		try {
			Object obj = cls.getDeclaredConstructor().newInstance();
			// getFields includes inherited public fields, so subclasses get their base class's
			// fields filled too.
			for (Field field : cls.getFields()) {
				String name = field.getName();
				// Absent keys and JSON null are skipped, leaving the field at its default value.
				if (Modifier.isStatic(field.getModifiers()) || json.isNull(name)) {
					continue;
				}
				Class<?> type = field.getType();
				if (type == int.class) {
					field.setInt(obj, json.getInt(name));
				} else if (type == long.class) {
					field.setLong(obj, json.getLong(name));
				} else if (type == boolean.class) {
					field.setBoolean(obj, json.getBoolean(name));
				} else if (type == String.class) {
					field.set(obj, json.getString(name));
				} else {
					// Any other field type is read as a nested JSON object and built the same way.
					field.set(obj, fromJson(json.getJSONObject(name), type));
				}
			}
			return obj;
		} catch (ReflectiveOperationException e) {
			throw new JSONException(e.toString());
		}
	}
}

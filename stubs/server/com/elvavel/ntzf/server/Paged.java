/* Part of the stand-in for the app's backend server: newest-first pages of a list from a cursor row. */
package com.elvavel.ntzf.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按排序字段从新到旧分页（各 *Endpoints 的列表共用）：记录按 fields 依次比较，
 * 数字按大小、其余按字符串，越大越新。游标是列表中一行的这些字段的值，第一个为空时没有游标。
 */
class Paged {

	private final String[] fields;

	Paged(String... fields) {
		this.fields = fields;
	}

	/**
	 * 没有游标取最新的 size 条；newer 取比游标新、紧挨着它的 size 条，否则取比它旧的 size 条
	 */
	List<JsonObject> page(List<JsonObject> records, boolean newer, int size, String... cursor) {
		boolean all = cursor[0] == null || cursor[0].length() == 0;
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject record : records) {
			if (all || (newer ? compare(record, cursor) > 0 : compare(record, cursor) < 0)) {
				found.add(record);
			}
		}
		sort(found);
		int start = newer && found.size() > size ? found.size() - size : 0;
		return found.subList(start, Math.min(found.size(), start + size));
	}

	/** 从新到旧排序 */
	void sort(List<JsonObject> records) {
		Collections.sort(records, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				String[] values = new String[fields.length];
				for (int i = 0; i < fields.length; i++) {
					values[i] = a.get(fields[i]).getAsString();
				}
				return Paged.this.compare(b, values);
			}
		});
	}

	/** 记录的排序字段与 values 比较（null 当作空串） */
	int compare(JsonObject record, String[] values) {
		for (int i = 0; i < fields.length; i++) {
			JsonPrimitive field = record.getAsJsonPrimitive(fields[i]);
			String value = values[i] == null ? "" : values[i];
			int c = field.isNumber() ? new BigDecimal(field.getAsString()).compareTo(new BigDecimal(value))
					: field.getAsString().compareTo(value);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
}

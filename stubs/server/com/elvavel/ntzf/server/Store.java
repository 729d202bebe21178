/* Part of the stand-in for the app's backend server: the in-memory records. */
package com.elvavel.ntzf.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内存中的记录：按集合名（种子 JSON 的顶层键，如 "users"）存放的 JSON 对象列表。
 * 记录以 "fid" 为标识。
 */
public class Store {

	private final Map<String, List<JsonObject>> collections = new HashMap<String, List<JsonObject>>();
	private int lastId;

	Store(String seedJson) {
		JsonObject seed = JsonParser.parseString(seedJson).getAsJsonObject();
		for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
			List<JsonObject> records = list(entry.getKey());
			for (JsonElement record : entry.getValue().getAsJsonArray()) {
				records.add(record.getAsJsonObject());
			}
		}
	}

	/**
	 * 集合中的全部记录（可直接增删）；没有的集合为空列表
	 */
	public synchronized List<JsonObject> list(String name) {
		List<JsonObject> records = collections.get(name);
		if (records == null) {
			records = new ArrayList<JsonObject>();
			collections.put(name, records);
		}
		return records;
	}

	/**
	 * 第一条 field 等于 value 的记录，没有为 null
	 */
	public synchronized JsonObject find(String name, String field, String value) {
		for (JsonObject record : list(name)) {
			JsonElement element = record.get(field);
			if (element != null && !element.isJsonNull() && element.getAsString().equals(value)) {
				return record;
			}
		}
		return null;
	}

	/**
	 * 保存一条新记录；没有 fid 时分配一个
	 */
	public synchronized JsonObject add(String name, JsonObject record) {
		if (!record.has("fid")) {
			record.addProperty("fid", "n" + (++lastId));
		}
		list(name).add(record);
		return record;
	}
}

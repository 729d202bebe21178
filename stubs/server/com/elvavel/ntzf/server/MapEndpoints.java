/* Part of the stand-in for the map's outside services: the place search that the Baidu PoiSearch stand-in asks, and the
 * street-view thumbnail at ServerConfig.panoramaUrl. */
package com.elvavel.ntzf.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * 地点检索（/place/search，city、keyword）：集合 "places" 中城市相同、名称或地址含 keyword 的地点
 * （name、address、city、lat、lng），按记录的先后。
 * 全景缩略图（/panorama/&lt;经度&gt;,&lt;纬度&gt;）：一张纯色图片。
 */
public class MapEndpoints implements Endpoints {

	@Override
	public void register(final StubServer server) {
		server.route("/place/search", false, new StubServer.Handler() {
			@Override
			public JsonObject handle(Call call) {
				String city = call.param("city");
				String keyword = call.param("keyword") == null ? "" : call.param("keyword");
				JsonArray data = new JsonArray();
				for (JsonObject place : server.store().list("places")) {
					if (place.get("city").getAsString().equals(city)
							&& (place.get("name").getAsString().contains(keyword)
									|| place.get("address").getAsString().contains(keyword))) {
						data.add(place.deepCopy());
					}
				}
				return StubServer.ok("", data);
			}
		});
		server.file("/panorama", new StubServer.FileHandler() {
			@Override
			public byte[] read(String name) throws IOException {
				String[] lonLat = name.split(",");
				try {
					Double.parseDouble(lonLat[0]);
					Double.parseDouble(lonLat[1]);
				} catch (RuntimeException e) {
					return null;
				}
				// Any coordinate pair that parses gives the same 400×300 single-colour PNG here,
				// whereas a real street-view thumbnail service returns imagery of the place at
				// those coordinates.
				BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
				Graphics graphics = image.getGraphics();
				graphics.setColor(new Color(0x7a9cc6));
				graphics.fillRect(0, 0, 400, 300);
				graphics.dispose();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(image, "png", out);
				return out.toByteArray();
			}
		});
	}
}

// Stand-in for the app's web server, which can't be had here: site search over a small data file
// (one site a line: lat, lng, name and address in degrees and text, tab-separated) and site reports,
// served on port 80 of this machine by the JDK's built-in HTTP server. A run points the server's
// host name, reports.example, at this machine.
package com.briveza.rvdump.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiteServer {
	public static final File SITES = new File("stubs/com/briveza/rvdump/server/sites.tsv");

	private final HttpServer server;
	private final List<String[]> sites = new ArrayList<String[]>();
	private final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();

	public SiteServer(File data) throws IOException {
		for (String line : Files.readAllLines(data.toPath())) {
			sites.add(line.split("\t"));
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/rss/locsearch.php", this::search);
		server.createContext("/rss/locreport.php", this::report);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** The reports taken, each with the form's fields. */
	public List<Map<String, String>> getReports() {
		return reports;
	}

	/** The sites inside minlat..maxlat and minlng..maxlng, given in microdegrees. */
	private void search(HttpExchange exchange) throws IOException {
		Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
		int minlat = Integer.parseInt(query.get("minlat")), maxlat = Integer.parseInt(query.get("maxlat"));
		int minlng = Integer.parseInt(query.get("minlng")), maxlng = Integer.parseInt(query.get("maxlng"));
		JSONArray found = new JSONArray();
		try {
			for (String[] site : sites) {
				double lat = Double.parseDouble(site[0]), lng = Double.parseDouble(site[1]);
				if (lat * 1E6 >= minlat && lat * 1E6 <= maxlat && lng * 1E6 >= minlng && lng * 1E6 <= maxlng) {
					JSONObject entry = new JSONObject().put("lat", lat).put("lng", lng);
					String[] names = { "name", "loca" };
					for (int i = 2; i < site.length; i++) {
						entry.put(names[i - 2], site[i]);
					}
					found.put(entry);
				}
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		reply(exchange, found.toString());
	}

	/** Keeps a report that has a name and an address. */
	private void report(HttpExchange exchange) throws IOException {
		Map<String, String> form = decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		if (form.getOrDefault("name", "").isEmpty() || form.getOrDefault("address", "").isEmpty()) {
			reply(exchange, "ERROR: a site needs a name and an address");
		} else {
			reports.add(form);
			reply(exchange, "SUCCESS");
		}
	}

	private static Map<String, String> decode(String encoded) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
			String[] kv = pair.split("=", 2);
			fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return fields;
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}

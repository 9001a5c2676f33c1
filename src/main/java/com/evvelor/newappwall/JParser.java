package com.evvelor.newappwall;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class JParser {

//Asks url with params in its query string; a server that can't be reached gives a JSONException, as a body that isn't JSON does.
public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) throws JSONException {
	try {
		StringBuilder query = new StringBuilder();
		for (NameValuePair p : params) {
			query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(p.getName(), "UTF-8")).append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
		}
		// Params always go in the query string, whatever the method, so a POST sends no body.
		HttpURLConnection conn = (HttpURLConnection) new URL(url + query).openConnection();
		conn.setRequestMethod(method);
		try (InputStream in = conn.getInputStream()) {
			// The whole body is read and then parsed; an error status of 400 or above makes
			// getInputStream throw IOException.
			return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		}
	} catch (IOException e) {
		throw new JSONException(e.toString());
	}
}
}

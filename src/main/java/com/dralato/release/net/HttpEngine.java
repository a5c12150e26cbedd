/*
 * Turns a Request into one blocking HttpURLConnection call and returns the body as UTF-8 text.
 * NetTask calls it from its background thread, since Android forbids network calls on the main
 * thread.
 */
package com.dralato.release.net;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends a request's params form-encoded: as the query string for GET, as the body for POST.
 */
public class HttpEngine {

    private static final String TAG = "HttpEngine";

    public enum Method {
        GET, POST
    }

    /**
     * Blocks until the answer arrives; returns the body, or null on a network error.
     */
    public static String request(Request request) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
                // A null value is sent as empty, e.g. a null uid gives "uid=".
                String value = entry.getValue() == null ? "" : entry.getValue();
                // Keys and values are URL-encoded in UTF-8, so "a b" becomes "a+b"; pairs follow
                // the map's iteration order and are joined with "&".
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            boolean post = request.getMethod() == Method.POST;
            // GET appends the form even when it is empty, giving a URL that ends in "?".
            String url = post ? request.getUrl() : request.getUrl() + "?" + form;
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Both the connect and the read wait at most 10 seconds; a timeout is an IOException
            // and ends in null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // The POST headers must be set before this, because opening the output stream
                // starts the request.
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
            }
            // For a status of 400 or above getInputStream throws, so a server error answer also
            // comes back as null.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // The whole body is collected before decoding, so a multi-byte character split
                // across two reads stays intact.
                return body.toString("UTF-8");
            }
        } catch (IOException e) {
            Log.e(TAG, "request " + request.getUrl() + " failed: " + e);
            return null;
        }
    }
}

package com.dalvoro.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Base of the classes that talk to an HTTP server with form-encoded parameters.
 */
public class HttpServerConnector {

    private static final int TIMEOUT = 30 * 1000;

    /**
     * "name=value&amp;..." with names and values URL-encoded as UTF-8.
     */
    protected StringBuilder buildURLParam(HttpParam[] params) {
        StringBuilder query = new StringBuilder();
        try {
            for (HttpParam param : params) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(param.name, "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query;
    }

    /**
     * Sends params to url with method "GET" (params appended as the query) or "POST" (params as
     * the form body) and returns the body of a 2xx answer as UTF-8 text. A URL that is not
     * absolute, a network failure or another status throws HttpNetworkException.
     */
    protected String sendRequest(String url, String method, String params) throws HttpNetworkException {
        HttpURLConnection connection = null;
        try {
            boolean post = "POST".equalsIgnoreCase(method);
            String target = post || params == null || params.isEmpty() ? url
                    : url + (url.contains("?") ? "&" : "?") + params;
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod(post ? "POST" : method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (post) {
                byte[] body = (params == null ? "" : params).getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new HttpNetworkException("HTTP " + status + " from " + url, null);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, count);
                }
                return bytes.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new HttpNetworkException("Request to " + url + " failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

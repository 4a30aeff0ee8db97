/*
 * Networking helpers: getJSONString performs a blocking HTTP GET and returns the body as text, and
 * isNetworkAvailable reports whether the active network is connected.
 */
package com.raldavo.milkeyway.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonUtils {

    /**
     * GETs the URL and returns the body as UTF-8 text, or null when the request fails or the
     * server answers with an error status. Call it off the main thread.
     */
    public static String getJSONString(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each limit is 15000 ms. A timeout raises SocketTimeoutException, which is an
            // IOException, so the catch below returns null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Only status 200 is accepted; any other code, including other 2xx codes, returns null
            // without reading the body, and the finally block still disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream; only n bytes are copied because the last read may
            // fill just part of the buffer.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The body is always decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // connection is still null when the URL is malformed or openConnection throws, since
            // both fail before the assignment.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; isConnected rules out a
        // network that is only connecting.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

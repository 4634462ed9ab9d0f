/*
 * Static helpers for HTTPS connections: d reads the whole response body into one string and b
 * drains the error stream. Both report failures through the logging class e, tagged with the
 * shared string a. Neither helper opens or disconnects the connection, so the caller owns it and
 * must have sent the request first.
 */
package com.lormero.sdk.core;

import com.lormero.sdk.e2_2;
import com.lormero.sdk.k0_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.net.ssl.HttpsURLConnection;

public abstract class a_2 {

    /**
     * Subtag passed to every log call in this class; e shows it in brackets in logcat output.
     */
    public static final String a = r_2.b(k0_2.a, k0_2.b, 44);

    public static boolean b = false;

    public static void a() {
        try {
            String url;

            synchronized (e2_2.class) {
                url = e2_2.a;
            }

        } catch (Exception ex) {
            // Failures here are logged with level 1 and required level 1 and then swallowed, so
            // callers never see an exception.
            e.c(1, 1, a, "failed to get proxy: " + ex.getMessage());
        }
    }

    // Reads and discards the error stream, if any.
    public static void b(HttpsURLConnection conn) {
        try {
            InputStream errorStream = conn.getErrorStream();
            if (errorStream != null) {
                try (BufferedReader br = new BufferedReader(new InputStreamReader(errorStream), 256)) {
                    while (true) {
                        if (br.readLine() == null) break;
                    }
                }
            }
        } catch (IOException ex) {
            // The IOException is logged with the connection's URL and not rethrown, so the caller
            // continues as if draining succeeded.
            e.c(1, 1, a, "failed to read error from " + conn.getURL() + ": " + ex.getMessage());
        }
    }

    public static boolean c(HttpsURLConnection conn, boolean flag) {
        return true;
    }

    public static String d(HttpsURLConnection conn) {
        try {
            InputStream inputStream = conn.getInputStream();
            if (inputStream != null) {
                try (BufferedReader br = new BufferedReader(new InputStreamReader(inputStream), 256)) {
                    String line;
                    StringBuilder sb = new StringBuilder();
                    // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    return sb.toString();
                }
            }
        } catch (Exception ex) {
            // Any exception here, including the IOException that getInputStream throws for HTTP
            // error statuses, is logged and yields null, the same result as a missing stream.
            e.h(a, "failed to read response from server", ex);
        }
        return null;
    }
}

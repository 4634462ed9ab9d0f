/*
 * Sends a POST with no body to an HTTPS URL and returns the response text, or an empty string at
 * once for an empty URL. Building the URL and opening the connection sit outside the try, so their
 * IOException reaches the caller; a failure after that is logged and yields an empty string.
 */
package com.selrelor.fftc.gdpr;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class GDPRRequest
{
    public String  SendRequest(String request) throws IOException {
        if (request.length() == 0)
            return "";
        HttpsURLConnection connection = (HttpsURLConnection) new URL(request).openConnection();
        String urlResult = "";
        try
        {

            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.connect();

            BufferedReader in = new BufferedReader(
                    new InputStreamReader(connection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;

            // readLine drops line terminators, so a multi-line response comes back joined with
            // nothing between the lines.
            while((line = in.readLine()) != null) {
                sb.append(line);
            }

            // this string contains the json to parse in the next step
            urlResult = sb.toString();
        }
        catch (Exception ex)
        {
            Log.d("GDPR","REQUEST ERROR: " + ex.getMessage());
            System.out.println(ex.getMessage());
        }
        finally
        {
            try  { connection.disconnect(); }
            catch (Exception ignored)  { }
        }
        return urlResult;
    }
}

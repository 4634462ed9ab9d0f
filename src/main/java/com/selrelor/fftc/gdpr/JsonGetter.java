package com.selrelor.fftc.gdpr;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonGetter
{
    String serverUrl;
    GDPRRequest request;
    Boolean status;
    JSONObject responseJSON;

    JsonGetter(String url)
    {
        this.serverUrl = url;
        this.request = new GDPRRequest();
        this.status = false;
    }

    /**
     * The first call sends the request and caches the parsed object, narrowed to objectName when
     * one is given (a response lacking the status or that object is not cached). Later calls only
     * read parameterName from that cache, so onStatus, objectName and rawResponse take effect only
     * on the first call.
     */
    public String ParseJsonResponse(String parameterName, String onStatus, String objectName, boolean rawResponse) throws IOException
    {
        if(this.request == null)
            return null;
        try
        {
            if(this.responseJSON == null)
            {
                String response = this.request.SendRequest(this.serverUrl);

                if(response == null)
                    return null;

                // Check status:
                JSONObject json = new JSONObject(response);
                // When rawResponse is false, status becomes true without being checked; otherwise
                // it is true only if the "status" field equals onStatus.
                if(!rawResponse)
                    status = true;
                else
                {
                    String state = json.getString("status");
                    status = state.equals(onStatus);
                }

                // object name check&get
                if(!"".equals(objectName))
                    json = json.getJSONObject(objectName);
                this.responseJSON = json;
            }

            // A missing key or an unparsable body throws JSONException, which the catch below
            // turns into "".
            return this.responseJSON.getString(parameterName);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return "";
        }
    }
}

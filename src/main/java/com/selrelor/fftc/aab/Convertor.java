/*
 * Turns JSON objects into plain values: a list of enabled flag names, and a numeric group taken
 * from a response variant name. A null object or a JSON error yields an empty array or 0.
 */
package com.selrelor.fftc.aab;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Convertor
{
    /**
     * Collects the keys under "parameters" whose values are boolean true and skips false or
     * non-boolean values. For example, {"a":true,"b":false,"c":"x"} gives ["a"]. A missing
     * "parameters" object throws into the catch and returns an empty array.
     */
    static String[] ConvertParameters(@Nullable JSONObject obj)
    {
        List<String> result = new ArrayList<>();
        if(obj != null)
        {
            try {
                JSONObject params = obj.getJSONObject("parameters");
                Iterator<String> iter = params.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    Object val = params.get(key);
                    if (val instanceof Boolean) {
                        Boolean boolVal = params.getBoolean(key);
                        if (boolVal) {
                            result.add(key);
                        }
                    }
                }
            } catch (JSONException e) {
            }
        }
        return result.toArray(new String[result.size()]);
    }

    /**
     * Returns 2 when eventParams.responseVariantName is exactly "B", "B - " or "B + ", and 0
     * otherwise. A missing key lands in the catch and also gives 0.
     */
    static int ConvertGroupName(@Nullable JSONObject obj)
    {
        int result = 0;
        if(obj != null)
        {
            try {
                JSONObject params = obj.getJSONObject("eventParams");
                if(params.getString("responseVariantName").equals("B") ||
                    params.getString("responseVariantName").equals("B - ") ||
                    params.getString("responseVariantName").equals("B + "))
                    return 2;
            } catch (JSONException e) {
            }
        }
        return result;
    }
}

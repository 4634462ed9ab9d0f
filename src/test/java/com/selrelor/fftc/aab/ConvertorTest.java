/*
 * Checks the two A/B helpers in Convertor. ConvertParameters returns the names of the flags under
 * "parameters" whose value is the boolean true. ConvertGroupName turns an event's
 * responseVariantName into a group number. Each helper is also given missing keys and null.
 */
package com.selrelor.fftc.aab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A/B parsing as the game's C++ side calls it. */
@RunWith(RobolectricTestRunner.class)
public class ConvertorTest {
    @Test
    public void parametersKeepOnlyTrueFlags() throws Exception {
        // The value "true" for ads is a string, not a boolean, so it is left out. Only bigShop and
        // newHud come back, in the order the JSON lists them.
        JSONObject test = new JSONObject("{\"parameters\": {\"bigShop\": true, \"dailyBonus\": false, \"ads\": \"true\", \"newHud\": true}}");
        assertArrayEquals(new String[] {"bigShop", "newHud"}, Convertor.ConvertParameters(test));
        // A missing "parameters" key and a null object both give an empty array rather than null.
        assertArrayEquals(new String[0], Convertor.ConvertParameters(new JSONObject("{\"other\": {}}")));
        assertArrayEquals(new String[0], Convertor.ConvertParameters(null));
    }

    @Test
    public void groupNameIsTwoOnlyForTheBVariants() throws Exception {
        // "B - " gives 2. "A", a missing name and a null object all fall back to 0.
        assertEquals(2, Convertor.ConvertGroupName(new JSONObject("{\"eventParams\": {\"responseVariantName\": \"B - \"}}")));
        assertEquals(0, Convertor.ConvertGroupName(new JSONObject("{\"eventParams\": {\"responseVariantName\": \"A\"}}")));
        assertEquals(0, Convertor.ConvertGroupName(new JSONObject("{\"eventParams\": {}}")));
        assertEquals(0, Convertor.ConvertGroupName(null));
    }
}

/*
 * Checks under Robolectric that Utils stores the first-time SSID and password apart from the saved
 * pair: removeValue and the static clearSharedPreference empty only the saved pair, the latter
 * also setting the connection status back to "false", while only clearftSharedPreference empties
 * the first-time pair.
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void clearingSavedPairKeepsFirstTimePairUntilItsOwnClear() {
        Context context = RuntimeEnvironment.getApplication();
        Utils utils = new Utils();
        utils.firstTimeSavessidPassword(context, "first", "firstpass");

        utils.save(context, "home", "password1");
        utils.removeValue(context);
        assertNull(utils.getSsid(context));
        assertNull(utils.getPassword(context));

        // The pair is saved again and the status set to "true", so the asserts after the clear
        // show that it reset both.
        utils.save(context, "home", "password1");
        utils.connectionButtonStatus(context, "true");
        Utils.clearSharedPreference(context);
        assertNull(utils.getSsid(context));
        assertEquals("false", utils.getConnectionStatus(context));
        assertEquals("first", utils.getftssid(context));
        assertEquals("firstpass", utils.getftPassword(context));

        utils.clearftSharedPreference(context);
        assertNull(utils.getftssid(context));
        assertNull(utils.getftPassword(context));
    }
}

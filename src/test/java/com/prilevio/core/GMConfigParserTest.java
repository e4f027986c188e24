/*
 * Checks how GMConfigParser turns a channel's JSON ad config into ad objects, with its static
 * jsonValue acting as a cache for the parsed config.
 */
package com.prilevio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GMConfigParserTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void forgetConfig() {
        // Clearing the cached config keeps one test's JSON from leaking into the next.
        GMConfigParser.jsonValue = null;
    }

    private static String entry(String type, String agent) {
        return "{\"type\":\"" + type + "\",\"placeCode\":\"945\",\"priority\":1,\"agent\":\"" + agent + "\"}";
    }

    @Test
    public void badEntriesAreSkippedOrEndTheList() throws Exception {
        // Entry a names an unknown agent and is skipped, b is kept, c has only a type, and d after
        // it is not counted, so one ad results.
        GMConfigParser.jsonValue = new JSONObject("{\"a\":" + entry("Banner", "Nobody")
                + ",\"b\":" + entry("RewardVideo", "CSJ") + ",\"c\":{\"type\":\"native\"}"
                + ",\"d\":" + entry("Banner", "CSJ") + "}");
        assertEquals(1, GMConfigParser.getConfigAds(context).size());
    }

    @Test
    public void channelConfigIsReadFromItsAsset() {
        assertTrue(GMConfigParser.getChannelId(context, "RewardVideo").contains("\"RewardVideo\""));
        assertEquals("", GMConfigParser.getChannelId(context, "appId"));
        assertEquals(6, GMConfigParser.getConfigAds(context).size());

        // With the cache cleared and the channel switched to Xiaomi, no ads come out, so the six
        // counted above come from the channel that was set before.
        GMConfigParser.jsonValue = null;
        GMCoreManager.mChannel = GMChannel.GMXiaomi;
        assertTrue(GMConfigParser.getConfigAds(context).isEmpty());
    }
}

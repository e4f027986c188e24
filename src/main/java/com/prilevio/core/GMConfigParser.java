/*
 * Loads a per-channel JSON config from the app's assets and turns it into ad objects.
 * getLocalConfigs reads and parses one asset file. getChannelId and getConfigAds each pick that
 * file by GMCoreManager.mChannel on first use and cache the parsed result in the shared static
 * jsonValue, so both methods read the same object, and the file is parsed again only while the
 * cache is still null. getConfigAds maps each entry's agent to a class name through
 * getClassNameFromAgent, creates that class by reflection and hands it its parameters. The channel
 * must be set before the first call, because a later change of channel does not reload a filled
 * cache.
 */
package com.prilevio.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GMConfigParser {

    /**
     * 解析本地资源的文件
     */
    static JSONObject jsonValue;

    /**
     * Returns the parsed asset, or null when parsing fails. If the asset cannot be opened, the
     * builder stays empty, the parse fails and null comes back. A read error partway through
     * leaves only the text read so far to be parsed.
     */
    public static JSONObject getLocalConfigs(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // readLine drops line breaks and the lines are joined with nothing between them, so a
        // string value in the file must not span lines. The reader is closed when reading ends.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String jsonObjStr = stringBuilder.toString();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonObjStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static String getChannelId(Context context, String key) {
        // Only the listed channels have a config file. For any other value, including GMUndefine,
        // jsonValue stays null and the lookup below fails.
        if (jsonValue == null) {
            switch (GMCoreManager.mChannel) {
                case GMXiaomi:
                    jsonValue = getLocalConfigs(context, "xiaomiConfigs.json");
                    break;
                case GM4399:
                    jsonValue = getLocalConfigs(context, "4399Configs.json");
                    break;
                case GM233:
                    jsonValue = getLocalConfigs(context, "233Configs.json");
                    break;
                case GMHYKBao:
                    jsonValue = getLocalConfigs(context, "hykbConfigs.json");
                    break;
                case GMYYBao:
                    jsonValue = getLocalConfigs(context, "yybConfigs.json");
                    break;
                case GMJYou:
                    jsonValue = getLocalConfigs(context, "jiuyouConfigs.json");
                    break;
                case GMTTap:
                    jsonValue = getLocalConfigs(context, "taptapConfigs.json");
                    break;
                case GMOPPO:
                    jsonValue = getLocalConfigs(context, "oppoConfigs.json");
                    break;
                case GMVIVO:
                    jsonValue = getLocalConfigs(context, "vivoConfigs.json");
                    break;
                case GMMLiang:
                    jsonValue = getLocalConfigs(context, "toutiaoConfigs.json");
                    break;
                case GM360:
                    jsonValue = getLocalConfigs(context, "360Configs.json");
                    break;
                case GMMeizu:
                    jsonValue = getLocalConfigs(context, "mzConfigs.json");
                    break;
                case GMOhayoo:
                    jsonValue = getLocalConfigs(context, "ohayooConfigs.json");
                    break;

            }
        }

        // Returns an empty string when the key is missing or nothing is loaded. getString throws
        // on a missing key and the null cache causes a NullPointerException, and both are caught
        // here.
        String channelId = "";
        try {
            channelId = jsonValue.getString(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return channelId;
    }

    public static List<Object> getConfigAds(Context context) {
        // Uses the same channel-to-asset selection as getChannelId, so whichever of the two runs
        // first fills the cache for both.
        if (jsonValue == null) {
            switch (GMCoreManager.mChannel) {
                case GMXiaomi:
                    jsonValue = getLocalConfigs(context, "xiaomiConfigs.json");
                    break;
                case GM4399:
                    jsonValue = getLocalConfigs(context, "4399Configs.json");
                    break;
                case GM233:
                    jsonValue = getLocalConfigs(context, "233Configs.json");
                    break;
                case GMHYKBao:
                    jsonValue = getLocalConfigs(context, "hykbConfigs.json");
                    break;
                case GMYYBao:
                    jsonValue = getLocalConfigs(context, "yybConfigs.json");
                    break;
                case GMJYou:
                    jsonValue = getLocalConfigs(context, "jiuyouConfigs.json");
                    break;
                case GMTTap:
                    jsonValue = getLocalConfigs(context, "taptapConfigs.json");
                    break;
                case GMOPPO:
                    jsonValue = getLocalConfigs(context, "oppoConfigs.json");
                    break;
                case GMVIVO:
                    jsonValue = getLocalConfigs(context, "vivoConfigs.json");
                    break;
                case GMMLiang:
                    jsonValue = getLocalConfigs(context, "toutiaoConfigs.json");
                    break;
                case GM360:
                    jsonValue = getLocalConfigs(context, "360Configs.json");
                    break;
                case GMMeizu:
                    jsonValue = getLocalConfigs(context, "mzConfigs.json");
                    break;
                case GMOhayoo:
                    jsonValue = getLocalConfigs(context, "ohayooConfigs.json");
                    break;
            }
        }

        // Builds one ad object per top-level key of the config. Every top-level value must hold
        // type, placeCode, priority and agent. The first value that cannot be parsed as an object,
        // or that lacks one of these fields, ends the loop through the outer catch, and the
        // objects built so far are returned. With no config loaded, the list is empty.
        List<Object> configAds = new ArrayList<>();
        String adPlat = "";
        try {
            /**
             * 获取广告配置
             */
            Iterator<String> keys = jsonValue.keys();
            while (keys.hasNext()) {
                adPlat = keys.next();
                String adPlatJson = jsonValue.getString(adPlat);

                /**
                 * 解析到广告配置文件
                 */
                JSONObject json = new JSONObject(adPlatJson);
                String adType = json.getString("type");
                String adPlacementCode = json.getString("placeCode");
                String adPriority = json.getString("priority");
                String adAgent = json.getString("agent");
                // An agent with no mapping yields an empty class name, which makes Class.forName
                // throw. The inner catch then skips only this entry, and the loop goes on.
                String adClass = getClassNameFromAgent(adAgent);

                try {
                    // The ad class needs a public no-argument constructor and a public
                    // setParams(String, String, String). It receives type, placement code and
                    // priority in that order, all as strings.
                    Class<?> clz = Class.forName(adClass);
                    Object instance = clz.newInstance();
                    Method meth = clz.getMethod("setParams", new Class[]{String.class, String.class, String.class});
                    meth.invoke(instance, adType, adPlacementCode, adPriority);
                    configAds.add(instance);
                } catch (Exception e) {
                    Log.d("11111111", " 创建初始化广告失败 ERROR = " + e);
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            Log.d("111111", "获取广告配置出错 Error = " + ex);
        }

        return configAds;
    }

    /**
     * Maps an agent label to a fully qualified ad class name by exact, case-sensitive match. For
     * example, "CSJ" gives com.prilevio.csjads.CSJAds, while "csj" gives an empty string.
     */
    private static String getClassNameFromAgent(String adAgent) {
        String className = "";
        if (adAgent.equals("Ohayoo")) {
            className = "com.prilevio.ohayooads.OhayooAds";
        } else if (adAgent.equals("CSJ")) {
            className = "com.prilevio.csjads.CSJAds";
        } else if (adAgent.equals("GDT")) {
            className = "com.prilevio.gdt.GDTAds";
        } else if (adAgent.equals("OPPO")) {
            className = "com.prilevio.oppoads.OppoAds";
        } else if (adAgent.equals("VIVO")) {
            className = "com.prilevio.vivoads.VivoAds";
        } else if (adAgent.equals("MZ")) {
            className = "com.prilevio.mzads.MZAds";
        } else if (adAgent.equals("4399")) {
            className = "com.prilevio.gm4399ads.GM4399Ads";
        } else if (adAgent.equals("233")) {
            className = "com.prilevio.gm233channel.GM233Channel";
        } else if (adAgent.equals("Xiaomi")) {
            className = "com.prilevio.xiaomiads.XiaomiAds";
        } else if (adAgent.equals("JYou")) {
            className = "com.gamaAds.JiuyouAds";
        }
        return className;
    }
}

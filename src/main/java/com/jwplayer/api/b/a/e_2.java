/*
 * Converts advertising configurations between JSON and the AdvertisingConfig family. Parsing
 * starts at d or e, which read the client name and check whether a single tag is given, then pick
 * one of five builders: VAST tag, VAST schedule, IMA tag, IMA schedule or IMA DAI. VAST builders
 * get their shared customizations through c and their schedules through a, both of which hand ad
 * breaks and rules to the sibling converters. Writing goes through f, which branches on the
 * runtime type, uses b for the VAST customizations, and adds the client name at the end.
 */
package com.jwplayer.api.b.a;

import com.jwplayer.api.ads.config.DaiSessionConfig;
import com.jwplayer.api.json.DaiSessionConfigJson;
import com.jwplayer.api.json.ImaDaiSettingsJson;
import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.AdvertisingWithVastCustomizations;
import com.jwplayer.pub.api.configuration.ads.OmidConfig;
import com.jwplayer.pub.api.configuration.ads.VastAdvertisingConfig;
import com.jwplayer.pub.api.configuration.ads.VmapAdvertisingConfig;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class e_2 {
    /**
     * Collects ad breaks from schedule. The value may be an array of break objects, or an object
     * whose values are breaks under arbitrary keys; for example, {"pre":{...},"post":{...}} gives
     * two breaks in key iteration order. A string schedule or a missing one yields an empty list.
     */
    public final ArrayList a(JSONObject json) throws JSONException {
        ArrayList arrayList = new ArrayList();
        JSONArray scheduleArray = json.optJSONArray("schedule");
        JSONObject scheduleObject = json.optJSONObject("schedule");
        if (scheduleArray != null) {
            arrayList.addAll(a_2.b(scheduleArray));
        } else if (scheduleObject != null) {
            Iterator<String> keys = scheduleObject.keys();
            while (keys.hasNext()) {
                arrayList.add(a_2.c(scheduleObject.getJSONObject(keys.next())));
            }
        }
        return arrayList;
    }

    /**
     * Writes the VAST customizations, where putOpt leaves out any null field, and omidSupport is
     * written as disabled whatever the configuration holds.
     */
    public final void b(AdvertisingWithVastCustomizations customizations, JSONObject json) throws JSONException {
        json.putOpt("skiptext", customizations.b);
        json.putOpt("skipmessage", customizations.c);
        json.putOpt("skipoffset", customizations.d);
        json.putOpt("admessage", customizations.e);
        json.putOpt("cuetext", customizations.f);
        json.putOpt("vpaidcontrols", customizations.g);
        json.putOpt("adpodmessage", customizations.l);
        json.putOpt("requestTimeout", customizations.h);
        json.putOpt("creativeTimeout", customizations.i);
        json.putOpt("conditionaladoptout", customizations.j);
        json.putOpt("rules", c_2.b(customizations.k));
        json.putOpt("omidSupport", "disabled");
    }

    /**
     * Reads the VAST customizations into the builder. Each optional key maps to null when absent,
     * and getInt or getBoolean throw JSONException when a present value cannot be read as that
     * type.
     */
    public final void c(JSONObject json, AdvertisingWithVastCustomizations.Builder builder) throws JSONException {
        builder.h(json.optString("cuetext", (String) null));
        builder.d(json.optString("adpodmessage", (String) null));
        builder.q(json.has("vpaidcontrols") ? Boolean.valueOf(json.getBoolean("vpaidcontrols")) : null);
        builder.j(json.has("requestTimeout") ? Integer.valueOf(json.getInt("requestTimeout")) : null);
        builder.g(json.has("creativeTimeout") ? Integer.valueOf(json.getInt("creativeTimeout")) : null);
        builder.f(json.has("conditionaladoptout") ? Boolean.valueOf(json.getBoolean("conditionaladoptout")) : null);
        builder.e(json.has("rules") ? c_2.a(json.getJSONObject("rules")) : null);
        OmidConfig.Builder omidBuilder = new OmidConfig.Builder();
        // Each vendor entry is cast to String, so a non-string element throws ClassCastException
        // rather than JSONException.
        if (json.has("allowedOmidVendors")) {
            JSONArray jsonArray = json.getJSONArray("allowedOmidVendors");
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayList.add((String) jsonArray.get(i));
            }
            omidBuilder.b = arrayList;
        }
        if (json.has("omidSupport")) {
            String omidSupport = json.getString("omidSupport");
            // Both auto and enabled turn OMID on, any other value such as disabled turns it off,
            // and an absent key keeps the builder's default.
            omidBuilder.a = omidSupport.equals("auto") || omidSupport.equals("enabled");
        }
        // The config is assembled by assigning the two builder fields, so the vendor list object
        // is shared with the builder.
        OmidConfig omidConfig = new OmidConfig();
        omidConfig.a = omidBuilder.a;
        omidConfig.b = omidBuilder.b;
        builder.i(omidConfig);
        builder.c(json.optString("admessage", (String) null));
        builder.l(json.optString("skipmessage", (String) null));
        builder.p(json.optString("skiptext", (String) null));
        builder.n(json.has("skipoffset") ? Integer.valueOf(json.getInt("skipoffset")) : null);
    }

    /**
     * Throws JSONException when the string is not a JSON object.
     */
    public final AdvertisingConfig d(String jsonString) throws JSONException {
        return e(new JSONObject(jsonString));
    }

    public final AdvertisingConfig e(JSONObject json) throws JSONException {
        String clientName = json.optString("client", (String) null);
        // a tag, or a schedule given as a plain string, selects the single-tag configuration
        boolean isTag = json.has("tag") || (json.has("schedule") && (json.get("schedule") instanceof String));
        AdClient adClient;
        try {
            // An unknown client name ends parsing with null instead of an exception.
            adClient = AdClient.valueByName(clientName);
        } catch (IllegalArgumentException e) {
            return null;
        }
        AdvertisingConfig.Builder builder;
        switch (adClient) {
            case VAST: {
                // A VAST tag becomes a VMAP configuration whose n holds the schedule string when
                // one is given, and the tag otherwise; for example, {"tag":"u"} gives n = "u".
                if (isTag) {
                    VmapAdvertisingConfig.Builder vmapBuilder = new VmapAdvertisingConfig.Builder();
                    builder = vmapBuilder;
                    builder.a = AdClient.VAST;
                    c(json, vmapBuilder);
                    String tag = json.optString("tag", (String) null);
                    vmapBuilder.n = json.has("schedule") && (json.get("schedule") instanceof String)
                            ? json.getString("schedule") : tag;
                    break;
                }
                VastAdvertisingConfig.Builder vastBuilder = new VastAdvertisingConfig.Builder();
                builder = vastBuilder;
                builder.a = AdClient.VAST;
                c(json, vastBuilder);
                // Without a schedule key, n stays null rather than becoming an empty list.
                vastBuilder.n = json.has("schedule") ? a(json) : null;
                break;
            }
            case IMA: {
                // The IMA builders set the IMA client in their constructors, so unlike the VAST
                // branches, no assignment is needed here.
                if (isTag) {
                    com.jwplayer.api.a.a.a.e_2.a_2 tagBuilder = new com.jwplayer.api.a.a.a.e_2.a_2();
                    builder = tagBuilder;
                    if (json.has("imaSdkSettings")) {
                        tagBuilder.b = DaiSessionConfigJson.fromJson(json.getJSONObject("imaSdkSettings"));
                    }
                    // The tag is stored as given, and it is null when the key is absent.
                    tagBuilder.c = json.optString("tag", (String) null);
                    break;
                }
                com.jwplayer.api.a.a.a.b_2.a_2 scheduleBuilder = new com.jwplayer.api.a.a.a.b_2.a_2();
                builder = scheduleBuilder;
                if (json.has("imaSdkSettings")) {
                    scheduleBuilder.b = DaiSessionConfigJson.fromJson(json.getJSONObject("imaSdkSettings"));
                }
                // Uses the same schedule parsing as the VAST branch, giving null when schedule is
                // missing.
                scheduleBuilder.c = json.has("schedule") ? a(json) : null;
                break;
            }
            case IMA_DAI: {
                com.jwplayer.api.a.a.a.c_2.a_2 daiBuilder = new com.jwplayer.api.a.a.a.c_2.a_2();
                builder = daiBuilder;
                builder.a = AdClient.IMA_DAI;
                // Both DAI settings objects are optional and stay null when their keys are absent.
                if (json.has("imaDaiSettings")) {
                    daiBuilder.b = ImaDaiSettingsJson.fromJson(json.getJSONObject("imaDaiSettings"));
                }
                if (json.has("imaSdkSettings")) {
                    daiBuilder.c = DaiSessionConfigJson.fromJson(json.getJSONObject("imaSdkSettings"));
                }
                break;
            }
            default:
                // Reached only for an AdClient value that has no branch above.
                throw new RuntimeException("This should never happen, please determine why the AdvertisingConfig was null and write a bug story to fix it.");
        }
        // Calling a() on the chosen builder returns the matching concrete config type.
        return builder.a();
    }

    /**
     * The instanceof checks choose the output layout by runtime type, and a config of any other
     * type still gets its client name.
     */
    public final JSONObject f(AdvertisingConfig advertisingConfig) {
        JSONObject json = new JSONObject();
        try {
            if (advertisingConfig instanceof VastAdvertisingConfig) {
                VastAdvertisingConfig vastAdvertisingConfig = (VastAdvertisingConfig) advertisingConfig;
                // VAST schedules are written as an array of break objects, while the VMAP branch
                // writes n as a plain value.
                json.putOpt("schedule", a_2.e(vastAdvertisingConfig.n));
                b(vastAdvertisingConfig, json);
            } else if (advertisingConfig instanceof VmapAdvertisingConfig) {
                VmapAdvertisingConfig vmapAdvertisingConfig = (VmapAdvertisingConfig) advertisingConfig;
                json.putOpt("schedule", vmapAdvertisingConfig.n);
                b(vmapAdvertisingConfig, json);
            } else if (advertisingConfig instanceof com.jwplayer.api.a.a.a.b_2) {
                com.jwplayer.api.a.a.a.b_2 scheduleConfig = (com.jwplayer.api.a.a.a.b_2) advertisingConfig;
                json.putOpt("schedule", a_2.e(scheduleConfig.c));
                DaiSessionConfig sdkSettings = scheduleConfig.b;
                // DAI session settings are written only when they are set.
                if (sdkSettings != null) {
                    json.putOpt("imaSdkSettings", DaiSessionConfigJson.toJson(sdkSettings));
                }
            } else if (advertisingConfig instanceof com.jwplayer.api.a.a.a.e_2) {
                com.jwplayer.api.a.a.a.e_2 tagConfig = (com.jwplayer.api.a.a.a.e_2) advertisingConfig;
                json.putOpt("tag", tagConfig.c);
                DaiSessionConfig sdkSettings = tagConfig.b;
                if (sdkSettings != null) {
                    json.putOpt("imaSdkSettings", DaiSessionConfigJson.toJson(sdkSettings));
                }
            } else if (advertisingConfig instanceof com.jwplayer.api.a.a.a.c_2) {
                com.jwplayer.api.a.a.a.c_2 daiConfig = (com.jwplayer.api.a.a.a.c_2) advertisingConfig;
                ImaDaiSettings imaDaiSettings = daiConfig.b;
                if (imaDaiSettings != null) {
                    json.putOpt("imaDaiSettings", ImaDaiSettingsJson.toJson(imaDaiSettings));
                }
                DaiSessionConfig sdkSettings = daiConfig.c;
                if (sdkSettings != null) {
                    json.putOpt("imaSdkSettings", DaiSessionConfigJson.toJson(sdkSettings));
                }
            }
            // The client is written with put rather than putOpt, and a JSON error anywhere returns
            // null instead of a partial object.
            json.put("client", advertisingConfig.a.toString());
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}

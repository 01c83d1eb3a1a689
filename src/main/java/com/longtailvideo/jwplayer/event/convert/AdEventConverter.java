/*
 * Turns the JSON payload of one ad-related player event into the matching public event object.
 * createEvent casts the incoming enum to AdEventType and switches on it. Each case reads keys from
 * the JSON, either with strict getters, which throw JSONException when a key is missing or has the
 * wrong type, or with opt getters that supply defaults. It then builds an event tied to the
 * inherited player field. Any Throwable raised while converting is rethrown unchanged through
 * sneakyThrow, and types without a case yield null.
 */
package com.longtailvideo.jwplayer.event.convert;

import com.jwplayer.api.b.a.b_2;
import com.jwplayer.api.b.a.d_2;
import com.jwplayer.api.json.VmapInfoJson;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.configuration.ads.VerificationVendor;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdScheduleFromEvent;
import com.jwplayer.pub.api.events.AdBreakIgnoredEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.AdClickEvent;
import com.jwplayer.pub.api.events.AdCompanionsEvent;
import com.jwplayer.pub.api.events.AdCompleteEvent;
import com.jwplayer.pub.api.events.AdErrorEvent;
import com.jwplayer.pub.api.events.AdImpressionEvent;
import com.jwplayer.pub.api.events.AdLoadedEvent;
import com.jwplayer.pub.api.events.AdLoadedXmlEvent;
import com.jwplayer.pub.api.events.AdMetaEvent;
import com.jwplayer.pub.api.events.AdPauseEvent;
import com.jwplayer.pub.api.events.AdPauseReason;
import com.jwplayer.pub.api.events.AdPlayEvent;
import com.jwplayer.pub.api.events.AdPlayReason;
import com.jwplayer.pub.api.events.AdRequestEvent;
import com.jwplayer.pub.api.events.AdScheduleEvent;
import com.jwplayer.pub.api.events.AdSkippedEvent;
import com.jwplayer.pub.api.events.AdStartedEvent;
import com.jwplayer.pub.api.events.AdTimeEvent;
import com.jwplayer.pub.api.events.AdViewableImpressionEvent;
import com.jwplayer.pub.api.events.AdWarningEvent;
import com.jwplayer.pub.api.events.BeforeCompleteEvent;
import com.jwplayer.pub.api.events.BeforePlayEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.AdPosition;
import com.jwplayer.pub.api.media.ads.VmapAdBreak;

import com.longtailvideo.jwplayer.event.types.AdEventType;
import com.longtailvideo.jwplayer.utils.AdJsonUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdEventConverter extends EventMapper<AdEventType> {
   /**
    * Precondition: e must be an AdEventType. Any other enum fails the cast with
    * ClassCastException, which the catch below passes on to the caller unchanged.
    */
   @Override
   public final Event createEvent(Enum e, JSONObject json) {
      // The whole switch sits inside one try so that checked JSONException from the strict getters
      // can leave a method that does not declare it.
      try {
         AdEventType eventType = (AdEventType)e;
         switch (eventType) {
            case AD_BREAK_START: {
               AdJsonUtils.parseAdPosition(json);
               AdClient client = AdJsonUtils.parseAdClient(json);
               return new AdBreakStartEvent(this.player, client);
            }
            case AD_BREAK_END: {
               AdJsonUtils.parseAdPosition(json);
               AdClient client = AdJsonUtils.parseAdClient(json);
               return new AdBreakEndEvent(this.player, client);
            }
            case AD_BREAK_IGNORED: {
               AdJsonUtils.parseAdPosition(json);
               AdClient client = AdJsonUtils.parseAdClient(json);
               return new AdBreakIgnoredEvent(this.player);
            }
            case AD_CLICK: {
               AdClient client = AdJsonUtils.parseAdClient(json);
               // Both tag and creativetype are read strictly, so a click payload missing either
               // key throws before any event is built.
               String tag = json.getString("tag");
               String creativeType = json.getString("creativetype");
               return new AdClickEvent(this.player);
            }
            case AD_COMPANIONS: {
               String tag = json.getString("tag");
               JSONArray array = json.getJSONArray("companions");
               ArrayList companions = new ArrayList(0);

               // Every element must be a JSON object. A single bad entry makes getJSONObject throw
               // and aborts the whole companions event.
               for (int i = 0; i < array.length(); i++) {
                  companions.add(b_2.a(array.getJSONObject(i)));
               }

               return new AdCompanionsEvent(this.player);
            }
            case AD_COMPLETE: {
               AdClient client = AdJsonUtils.parseAdClient(json);
               // Unlike the click case, a complete event tolerates missing tag and creativetype
               // and falls back to empty strings.
               String tag = json.optString("tag", "");
               String creativeType = json.optString("creativetype", "");
               return new AdCompleteEvent(this.player, client);
            }
            case AD_ERROR: {
               // The tag falls back twice. For example, {"vmap":"v1"} gives "v1", and a payload
               // with neither key gives "unknown".
               String tag = json.optString("tag", json.optString("vmap", "unknown"));
               String message = json.optString("message", "unknown");
               // Missing numeric codes become -1, so {"message":"timeout"} yields message
               // "timeout" and adErrorCode -1 in the event.
               int adErrorCode = json.optInt("adErrorCode", -1);
               int code = json.optInt("code", -1);
               return new AdErrorEvent(this.player, message, adErrorCode);
            }
            case AD_WARNING: {
               String tag = json.optString("vmap", "unknown");
               String message = json.optString("message", "unknown");
               int adErrorCode = json.optInt("adErrorCode", -1);
               int code = json.optInt("code", -1);
               return new AdWarningEvent(this.player);
            }
            case AD_IMPRESSION: {
               AdPosition position = AdJsonUtils.parseAdPosition(json);
               String adSystem = json.optString("adsystem", null);
               String adTitle = json.optString("adtitle", null);
               String adId = json.optString("adId", null);
               String clickThroughUrl = json.optString("clickThroughUrl", null);
               AdClient client = AdJsonUtils.parseAdClient(json);
               String creativeType = json.optString("creativetype", null);
               String linearMode = json.optString("linear", null);
               JSONObject mediaJson = json.optJSONObject("mediafile");
               String streamUrl = null;
               if (mediaJson != null) {
                  // optString without a default returns an empty string when the media file object
                  // has no "file" key. streamUrl stays null only when "mediafile" itself is
                  // absent.
                  streamUrl = mediaJson.optString("file");
               }

               // Most impression fields are optional, but tag is strict, so an impression without
               // "tag" fails entirely.
               String tag = json.getString("tag");
               String vastVersion = json.optString("vastversion", null);
               String wrapper = json.optString("wrapper", null);
               String creativeId = json.optString("creativeId", null);
               String creativeAdId = json.optString("creativeAdId", null);
               // Pod count and sequence default to -1 when absent, and these -1 values reach the
               // impression event as they are.
               int podCount = json.optInt("podcount", -1);
               int sequenceIndex = json.optInt("sequence", -1);
               if (json.has("vmap")) {
                  VmapInfoJson.parseVmapInfo(json.getJSONObject("vmap"));
               }

               String universalAdIdRegistry = json.optString("universalAdIdRegistry", null);
               String universalAdId = json.optString("universalAdIdValue", null);
               // A boxed Boolean keeps "not sent" (null) apart from false. getBoolean still throws
               // if the key holds something that is not a boolean.
               Boolean conditionalAdOptOut = json.has("conditionalAdOptOut") ? json.getBoolean("conditionalAdOptOut") : null;
               JSONArray categoriesArray = json.optJSONArray("categories");
               String[] categories = null;
               if (categoriesArray != null) {
                  // categories stays null when the key is absent and becomes a zero-length array
                  // when the JSON array is empty.
                  categories = new String[categoriesArray.length()];

                  for (int i = 0; i < categoriesArray.length(); i++) {
                     categories[i] = categoriesArray.getString(i);
                  }
               }

               Boolean mediaFileCompliance = json.has("mediaFileCompliance") ? json.getBoolean("mediaFileCompliance") : null;
               JSONArray nonComplianceReasonsArray = json.optJSONArray("nonComplianceReasons");
               String[] nonComplianceReasons = null;
               if (nonComplianceReasonsArray != null) {
                  nonComplianceReasons = new String[nonComplianceReasonsArray.length()];

                  for (int i = 0; i < nonComplianceReasonsArray.length(); i++) {
                     nonComplianceReasons[i] = nonComplianceReasonsArray.getString(i);
                  }
               }

               // A null skip offset means the payload carried no "skipoffset". It is handed to the
               // event without being replaced by a default.
               Integer skipOffset = json.has("skipoffset") ? json.getInt("skipoffset") : null;
               JSONArray verificationArray = json.optJSONArray("adVerifications");
               // adVerifications stays null with no "adVerifications" array. Otherwise it holds
               // only the entries that parse completely, so it can be empty.
               ArrayList adVerifications = null;
               if (verificationArray != null) {
                  adVerifications = new ArrayList();

                  for (int i = 0; i < verificationArray.length(); i++) {
                     // An element that is not a JSON object fails this cast with
                     // ClassCastException. That sits outside the inner JSONException handler, so
                     // it aborts the whole impression event.
                     JSONObject verification = (JSONObject)verificationArray.get(i);
                     VerificationVendor vendor = null;
                     if (verification != null) {
                        ArrayList<String> verificationNotExecuted = new ArrayList();

                        // A missing vendor, verificationParameters, trackers or
                        // javaScriptResource.url throws here and leaves vendor null. Only that
                        // entry is dropped, and later entries still parse.
                        try {
                           String vendorName = verification.getString("vendor");
                           String params = verification.getString("verificationParameters");
                           JSONObject trackers = verification.getJSONObject("trackers");
                           JSONArray verificationNotExecutedTrackerArray = new JSONArray();
                           // The verificationNotExecuted tracker list is optional. Without it the
                           // vendor gets an empty list.
                           if (trackers.has("verificationNotExecuted")) {
                              verificationNotExecutedTrackerArray = trackers.getJSONArray("verificationNotExecuted");
                           }

                           for (int j = 0; j < verificationNotExecutedTrackerArray.length(); j++) {
                              // The cast requires string trackers. A non-string throws
                              // ClassCastException, which the JSONException handler does not
                              // catch.
                              verificationNotExecuted.add((String)verificationNotExecutedTrackerArray.get(j));
                           }

                           String javaScriptResourceUrl = verification.getJSONObject("javaScriptResource").getString("url");
                           vendor = new VerificationVendor(vendorName, javaScriptResourceUrl, verificationNotExecuted, params);
                        } catch (JSONException ignored) {
                           // incomplete verification entries are skipped
                        }
                     }

                     // Only vendors built without error are added, which keeps the list free of
                     // nulls.
                     if (vendor != null) {
                        adVerifications.add(vendor);
                     }
                  }
               }

               return new AdImpressionEvent(
                  this.player,
                  position,
                  clickThroughUrl,
                  client,
                  creativeType,
                  tag,
                  podCount,
                  sequenceIndex,
                  adVerifications,
                  skipOffset
               );
            }
            case AD_META: {
               AdClient client = AdJsonUtils.parseAdClient(json);
               // adBreakId and adPlayId are strict in the meta case, while offset falls back to an
               // empty string.
               String breakId = json.getString("adBreakId");
               String playId = json.getString("adPlayId");
               String offset = json.optString("offset", "");
               String id = json.optString("id", null);
               String tag = json.optString("tag", null);
               AdPosition position = AdJsonUtils.parseAdPosition(json);
               int sequenceIndex = json.optInt("sequence", -1);
               int witem = json.optInt("witem", -1);
               int wcount = json.optInt("wcount", -1);
               String adSystem = json.optString("adsystem", null);
               // The skip offset uses -1 for "absent" here, where the impression case uses null.
               // It is the value the meta event receives.
               int skipOffset = json.optInt("skipoffset", -1);
               JSONObject adSchedule = json.optJSONObject("adSchedule");
               if (adSchedule != null) {
                  // The schedule is parsed again from its own string form, so scheduleEvent is a
                  // separate object from the one held in json.
                  String info = adSchedule.toString();

                  try {
                     JSONObject scheduleEvent = new JSONObject(info);
                     // A schedule may be wrapped one level deeper. For example,
                     // {"adSchedule":{"item":0,...}} is unwrapped to the inner object before its
                     // fields are read.
                     if (scheduleEvent.has("adSchedule")) {
                        scheduleEvent = scheduleEvent.getJSONObject("adSchedule");
                     }

                     // A missing item, breakid, offset or tags key throws here. The handler below
                     // prints the stack trace, and the meta event is still built.
                     int adBreakIndex = scheduleEvent.getInt("item");
                     String adBreakId = scheduleEvent.getString("breakid");
                     String adBreakOffset = scheduleEvent.getString("offset");
                     JSONArray tags = scheduleEvent.getJSONArray("tags");
                     ArrayList<String> tagsList = new ArrayList();

                     for (int i = 0; i < tags.length(); i++) {
                        tagsList.add(tags.getString(i));
                     }
                  } catch (JSONException ex) {
                     ex.printStackTrace();
                  }
               }

               String adTitle = json.optString("adtitle", null);
               String description = json.optString("description", null);
               String adId = json.optString("adId", null);
               String creativeId = json.optString("creativeId", null);
               String creativeAdId = json.optString("creativeAdId", null);
               Boolean conditionalAdOptOut = json.has("conditionalAdOptOut") ? json.getBoolean("conditionalAdOptOut") : null;
               int vastVersion = json.optInt("vastversion", -1);
               String clickThroughUrl = json.optString("clickThroughUrl", null);
               String linearMode = json.optString("linear", null);
               Boolean mediaFileCompliance = json.has("mediaFileCompliance") ? json.getBoolean("mediaFileCompliance") : null;
               JSONArray metaNonComplianceReasonsArray = json.optJSONArray("nonComplianceReasons");
               String[] metaNonComplianceReasons = null;
               if (metaNonComplianceReasonsArray != null) {
                  metaNonComplianceReasons = new String[metaNonComplianceReasonsArray.length()];

                  for (int i = 0; i < metaNonComplianceReasonsArray.length(); i++) {
                     metaNonComplianceReasons[i] = metaNonComplianceReasonsArray.getString(i);
                  }
               }

               JSONObject metaMediaJson = json.optJSONObject("mediafile");
               String streamUrl = null;
               if (metaMediaJson != null) {
                  streamUrl = metaMediaJson.optString("file");
               }

               // viewable is required and must be an integer. Only 1 counts as viewable, so 0 or 2
               // both give false.
               boolean metaIsViewable = json.getInt("viewable") == 1;
               String metaCreativeType = json.optString("creativetype", null);
               String metaAdMessage = json.optString("adMessage", null);
               JSONArray metaCompanionsArray = json.optJSONArray("companions");
               ArrayList metaCompanions = null;
               if (metaCompanionsArray != null) {
                  metaCompanions = new ArrayList();

                  for (int i = 0; i < metaCompanionsArray.length(); i++) {
                     metaCompanions.add(b_2.a(metaCompanionsArray.getJSONObject(i)));
                  }
               }

               String metaSkipMessage = json.optString("skipMessage", null);
               String metaSkipText = json.optString("skipText", null);
               // type is strict, so a meta payload without it fails even after all the optional
               // fields have parsed.
               String metaType = json.getString("type");
               String metaUniversalAdIdRegistry = json.optString("universalAdIdRegistry", null);
               String metaUniversalAdIdValue = json.optString("universalAdIdValue", null);
               JSONArray metaCategoriesArray = json.optJSONArray("categories");
               String[] metaCategories = null;
               if (metaCategoriesArray != null) {
                  metaCategories = new String[metaCategoriesArray.length()];

                  for (int i = 0; i < metaCategoriesArray.length(); i++) {
                     metaCategories[i] = metaCategoriesArray.getString(i);
                  }
               }

               return new AdMetaEvent(this.player, skipOffset);
            }
            case AD_PAUSE: {
               String creativeType = json.getString("creativetype");
               // Uppercasing with Locale.US turns "paused" into PAUSED on any device locale.
               // valueOf throws IllegalArgumentException for a name outside PlayerState, and that
               // aborts the event.
               PlayerState newState = PlayerState.valueOf(json.getString("newstate").toUpperCase(Locale.US));
               PlayerState oldState = PlayerState.valueOf(json.getString("oldstate").toUpperCase(Locale.US));
               String tag = json.getString("tag");
               // A missing pauseReason is passed to fromString as an empty string rather than as
               // null.
               AdPauseReason reason = AdPauseReason.fromString(json.optString("pauseReason", ""));
               return new AdPauseEvent(this.player);
            }
            case AD_PLAY: {
               String creativeType = json.getString("creativetype");
               PlayerState newState = PlayerState.valueOf(json.getString("newstate").toUpperCase(Locale.US));
               PlayerState oldState = PlayerState.valueOf(json.getString("oldstate").toUpperCase(Locale.US));
               String tag = json.getString("tag");
               AdPlayReason playReason = AdPlayReason.fromString(json.optString("playReason", ""));
               // When present, "adschedule" must be an object, or getJSONObject throws. Both
               // branches end up building the same event from oldState.
               if (json.has("adschedule")) {
                  JSONObject scheduleEvent = json.getJSONObject("adschedule");
                  d_2.a(scheduleEvent);
                  return new AdPlayEvent(this.player, oldState);
               }

               return new AdPlayEvent(this.player, oldState);
            }
            case AD_REQUEST: {
               AdPosition position = AdJsonUtils.parseAdPosition(json);
               AdClient client = AdJsonUtils.parseAdClient(json);
               String offset = json.optString("offset", "");
               // tag is strict for ad requests, while offset falls back to an empty string.
               String tag = json.getString("tag");
               return new AdRequestEvent(this.player);
            }
            case AD_SCHEDULE: {
               String tag = json.getString("tag");
               AdClient client = AdJsonUtils.parseAdClient(json);
               // adbreaks must be an array. Each break is handled in its own try, so a malformed
               // break prints its trace and the loop moves on to the next one.
               JSONArray adBreaks = json.getJSONArray("adbreaks");
               ArrayList<VmapAdBreak> vmapAdBreaks = new ArrayList();

               for (int i = 0; i < adBreaks.length(); i++) {
                  try {
                     JSONObject adBreakJson = adBreaks.getJSONObject(i);
                     String adbreakType = adBreakJson.optString("type", null);
                     String adbreakOffset = adBreakJson.optString("offset", null);
                     if (adBreakJson.has("vmap")) {
                        // Here vmap is a string holding JSON text, unlike the impression case,
                        // where it is an object. Invalid text throws and skips that break only.
                        String vmapInfo = adBreakJson.getString("vmap");
                        VmapInfoJson.parseVmapInfo(new JSONObject(vmapInfo));
                     }

                     vmapAdBreaks.add(new VmapAdBreak());
                  } catch (JSONException ex) {
                     ex.printStackTrace();
                  }
               }

               return new AdScheduleEvent(this.player);
            }
            case AD_SKIPPED: {
               AdClient client = AdJsonUtils.parseAdClient(json);
               String creativeType = json.getString("creativetype");
               String tag = json.getString("tag");
               // The creative type is read strictly and is the value given to the skipped event.
               return new AdSkippedEvent(this.player, creativeType);
            }
            case AD_STARTED: {
               String tag = json.getString("tag");
               String creativeType = json.getString("creativetype");
               return new AdStartedEvent(this.player);
            }
            case AD_TIME: {
               AdClient client = AdJsonUtils.parseAdClient(json);
               String creativeType = json.optString("creativetype", null);
               // duration and position are both required numbers. A missing one throws before the
               // time event is built.
               double duration = json.getDouble("duration");
               double position = json.getDouble("position");
               int seq = json.optInt("sequence", -1);
               String tag = json.getString("tag");
               return new AdTimeEvent(this.player, duration, position);
            }
            case BEFORE_PLAY: {
               // The before-play and before-complete events use nothing from the payload.
               return new BeforePlayEvent(this.player);
            }
            case BEFORE_COMPLETE: {
               return new BeforeCompleteEvent(this.player);
            }
            case AD_VIEWABLE_IMPRESSION: {
               JSONObject scheduleEvent = json.has("adschedule") ? json.getJSONObject("adschedule") : null;
               // A missing skipoffset gives -1, while a present but non-integer value throws.
               int skipOffset = json.has("skipoffset") ? json.getInt("skipoffset") : -1;
               String adId = json.optString("id", null);
               String tag = json.optString("tag", null);
               AdClient client = AdJsonUtils.parseAdClient(json);
               AdPosition position = AdJsonUtils.parseAdPosition(json);
               String offset = json.optString("offset", null);
               // witem and wcount default to 0 here, whereas the meta case uses -1.
               int witem = json.optInt("witem", 0);
               int wcount = json.optInt("wcount", 0);
               String breakId = json.optString("adBreakId", null);
               String playId = json.optString("adPlayId", null);
               // Here viewable defaults to 1, so a payload without the key counts as viewable,
               // unlike AD_META, where the key is required.
               boolean viewable = json.optInt("viewable", 1) == 1;
               String creativeType = json.optString("creativetype", null);
               String type = json.optString("type", null);
               AdViewableImpressionEvent evt = new AdViewableImpressionEvent(this.player);
               // The schedule is parsed only when the adschedule object itself has a nested
               // adschedule key, as in {"adschedule":{"adschedule":{...}}}.
               if (scheduleEvent != null && scheduleEvent.has("adschedule")) {
                  try {
                     AdScheduleFromEvent schedule = d_2.a(scheduleEvent);
                  } catch (Exception ex) {
                     // the schedule parser may throw JSONException without declaring it
                     if (!(ex instanceof JSONException)) {
                        // Only JSON failures are printed and swallowed, so the event is still
                        // returned. Any other exception propagates through the outer catch.
                        throw ex;
                     }
                     ex.printStackTrace();
                  }
               }

               return evt;
            }
            case AD_LOADED_XML: {
               AdClient client = AdJsonUtils.parseAdClient(json);
               String tag = json.getString("tag");
               String type = json.optString("type", null);
               String xml = json.optString("xml", "");
               return new AdLoadedXmlEvent(this.player);
            }
            case AD_LOADED: {
               AdClient client = AdJsonUtils.parseAdClient(json);
               String breakId = json.optString("adBreakId", null);
               String playId = json.optString("adPlayId", null);
               String offset = json.optString("offset", "");
               String id = json.optString("id", null);
               // tag, timeLoading and type are strict in the loaded case. A payload missing any of
               // them throws.
               String tag = json.getString("tag");
               AdPosition position = AdJsonUtils.parseAdPosition(json);
               int sequenceIndex = json.optInt("sequence", -1);
               // witem and wcount default to 0 here, the same as in the viewable impression case.
               int witem = json.optInt("witem", 0);
               int wcount = json.optInt("wcount", 0);
               String adSystem = json.optString("adsystem", null);
               if (json.has("adschedule")) {
                  JSONObject scheduleEventJson = json.getJSONObject("adschedule");
                  d_2.a(scheduleEventJson);
               }

               int timeLoading = json.getInt("timeLoading");
               String type = json.getString("type");
               return new AdLoadedEvent(this.player);
            }
            default:
               // Types without a case reach here and yield null, so callers must check for null
               // before dispatching.
               eventType.name();
               return null;
         }
      } catch (Throwable thrown) {
         // Every Throwable, Errors included, leaves the method unchanged rather than wrapped.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked JSON exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original Throwable is thrown as it is. The
      // RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T)thrown;
   }
}

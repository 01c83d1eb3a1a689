/*
 * Builds a JSON table of localized player error messages from the app's string resources, keyed by
 * the current default language. The result has the shape {language: {"errors": {exceptionKeyName:
 * message}}}. An empty object is returned when the context is gone or when building the table
 * fails.
 */
package com.jwplayer.api.json;

import android.content.Context;

import com.jwplayer.pub.api.errors.ExceptionKey;
import com.longtailvideo.jwplayer.context.ContextHolder;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorMessagesJson {

    public static JSONObject toJson(ContextHolder contextHolder) {
        try {
            // An empty object is returned when the context is no longer available
            Context context = (Context) contextHolder.contextReference.get();
            if (context == null) {
                return new JSONObject();
            }

            JSONObject jsonError = new JSONObject();

            // Only the language part of the default locale is used, so en-US and en-GB both
            // produce the key "en".
            String languageCode = Locale.getDefault().getLanguage();

            JSONObject jsonLanguageMap = new JSONObject();
            JSONObject jsonMessageMap = new JSONObject();

            // Each message is looked up by string resource id and an empty string is stored as
            // null. Because org.json's put with a null value removes the key, a blank message
            // leaves its key out entirely.
            String badConnectionString = context.getString(2131952149);
            jsonMessageMap.put(ExceptionKey.badConnection.name(), badConnectionString.isEmpty() ? null : badConnectionString);

            String cantLoadPlayerString = context.getString(2131952150);
            jsonMessageMap.put(ExceptionKey.cantLoadPlayer.name(), cantLoadPlayerString.isEmpty() ? null : cantLoadPlayerString);

            String cantPlayVideoString = context.getString(2131952151);
            jsonMessageMap.put(ExceptionKey.cantPlayVideo.name(), cantPlayVideoString.isEmpty() ? null : cantPlayVideoString);

            String liveStreamDownString = context.getString(2131952153);
            jsonMessageMap.put(ExceptionKey.liveStreamDown.name(), liveStreamDownString.isEmpty() ? null : liveStreamDownString);

            String protectedContentString = context.getString(2131952154);
            jsonMessageMap.put(ExceptionKey.protectedContent.name(), protectedContentString.isEmpty() ? null : protectedContentString);

            String technicalErrorString = context.getString(2131952155);
            jsonMessageMap.put(ExceptionKey.technicalError.name(), technicalErrorString.isEmpty() ? null : technicalErrorString);

            // The messages sit under "errors" inside the language entry, and that entry is the
            // only key of the returned object.
            jsonLanguageMap.put("errors", jsonMessageMap);

            jsonError.put(languageCode, jsonLanguageMap);

            return jsonError;
        } catch (JSONException e) {
            e.getMessage();
            return new JSONObject();
        }
    }
}

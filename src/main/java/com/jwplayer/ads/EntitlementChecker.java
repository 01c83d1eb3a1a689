/*
 * Asks a remote service in the background whether ads may play for a token, then reports the
 * boolean to a callback on the main thread. doInBackground does a blocking HTTP GET and parses the
 * JSON body; onPostExecute delivers the result. token and callback must be set before the task is
 * executed.
 */
package com.jwplayer.ads;

import android.os.AsyncTask;

import com.google.common.io.Closeables;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class EntitlementChecker extends AsyncTask {
    public EntitlementCallback callback;
    public String token;

    // Ads stay allowed unless the service answers with canPlayAds set to false.
    @Override
    public final Object doInBackground(Object[] params) {
        Boolean ret = true;
        // The token is substituted into the URL template as is.
        String url = "https://entitlements.vendor.example/#TOKEN#.json".replace("#TOKEN#", this.token);
        BufferedReader reader = null;

        try {
            HttpURLConnection connection = (HttpURLConnection) (new URL(url)).openConnection();
            // One-second limits on connect and read; a timeout raises an IOException, which is
            // caught.
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);
            // Any status other than 200 skips parsing and returns the default.
            if (connection.getResponseCode() == 200) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder builder = new StringBuilder();

                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }

                JSONObject result = new JSONObject(builder.toString());
                // A missing or non-boolean canPlayAds throws JSONException, which is also caught.
                ret = result.getBoolean("canPlayAds");
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        } finally {
            Closeables.closeQuietly(reader);
        }

        return ret;
    }

    @Override
    public final void onPostExecute(Object result) {
        // A cancelled task never calls back.
        if (!this.isCancelled()) {
            this.callback.onCanPlayAds((Boolean) result);
        }

    }
}

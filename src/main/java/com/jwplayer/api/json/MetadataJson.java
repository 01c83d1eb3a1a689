/*
 * Converts playback metadata between JSON and Metadata: video stream properties, audio stream
 * properties and a list of ID3 frames. Four kinds of ID3 frame are supported, each tagged in JSON
 * by a "type" of BYTE_ARRAY, TIF, GEOB or PRIV, with binary payloads carried as Base64 text.
 * fromJson and toJson use the same keys and type tags. Frame kinds that are not supported are
 * logged and dropped in both directions.
 */
package com.jwplayer.api.json;

import android.util.Base64;
import android.util.Log;

import androidx.media3.extractor.metadata.id3.BinaryFrame;
import androidx.media3.extractor.metadata.id3.GeobFrame;
import androidx.media3.extractor.metadata.id3.Id3Frame;
import androidx.media3.extractor.metadata.id3.PrivFrame;
import androidx.media3.extractor.metadata.id3.TextInformationFrame;

import com.google.common.collect.ImmutableList;
import com.jwplayer.pub.api.media.meta.Metadata;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetadataJson {

    /**
     * Returns null when "video", "audio" or "id3" is missing or has the wrong JSON type, or when a
     * supported frame lacks a required field. Each of these cases throws a JSONException, which
     * lands in the catch below.
     */
    public static Metadata fromJson(JSONObject jsonParams) {
        Metadata.Builder metadataBuilder = new Metadata.Builder();

        try {
            JSONObject video = jsonParams.getJSONObject("video");
            // Missing numeric fields become -1, and missing strings become the empty string
            // through optString's default.
            metadataBuilder.videoBitrate = video.optInt("bitrate", -1);
            metadataBuilder.videoMimeType = video.optString("mimeType");
            // optDouble returns a double, which is narrowed to float for the builder.
            metadataBuilder.videoFrameRate = (float) video.optDouble("frameRate", -1.0);
            metadataBuilder.videoDroppedFrames = video.optInt("droppedFrames", -1);
            metadataBuilder.videoId = video.optString("id");
            metadataBuilder.videoWidth = video.optInt("width", -1);
            metadataBuilder.videoHeight = video.optInt("height", -1);

            JSONObject audio = jsonParams.getJSONObject("audio");
            metadataBuilder.audioChannels = audio.optInt("channels", -1);
            metadataBuilder.audioBitrate = audio.optInt("bitrate", -1);
            metadataBuilder.audioSamplingRate = audio.optInt("samplingRate", -1);
            metadataBuilder.audioMimeType = audio.optString("mimeType");
            metadataBuilder.audioId = audio.optString("id");
            metadataBuilder.audioLanguage = audio.optString("language");

            ArrayList<Id3Frame> id3Frames = new ArrayList<>();
            JSONArray jsonId3Frames = jsonParams.getJSONArray("id3");

            for (int i = 0; i < jsonId3Frames.length(); i++) {
                JSONObject jsonId3Frame = jsonId3Frames.getJSONObject(i);
                String type = jsonId3Frame.getString("type");
                // Frames are kept in array order. A frame with an unrecognized "type" is logged
                // and skipped without failing the parse.
                switch (type) {
                    case "BYTE_ARRAY":
                        String id = jsonId3Frame.getString("id");
                        // Base64.DEFAULT decoding accepts the line breaks that Base64.DEFAULT
                        // encoding inserts in toJson, so payloads survive the round trip.
                        byte[] data = Base64.decode(jsonId3Frame.getString("data"), Base64.DEFAULT);
                        BinaryFrame binaryFrame = new BinaryFrame(id, data);
                        id3Frames.add(binaryFrame);
                        break;
                    case "TIF":
                        String description = jsonId3Frame.getString("description");
                        String value = jsonId3Frame.getString("value");
                        // id reuses the variable declared in the BYTE_ARRAY case, because all
                        // switch cases share one scope; it is reassigned here before use.
                        id = jsonId3Frame.getString("id");
                        // The single JSON "value" becomes a one-element value list. For example,
                        // {"type":"TIF","id":"TCMP","description":"","value":"1"} gives a frame
                        // with id "TCMP" and values ["1"].
                        TextInformationFrame textInformationFrame = new TextInformationFrame(id, description, ImmutableList.of(value));
                        id3Frames.add(textInformationFrame);
                        break;
                    case "GEOB":
                        String mimeType = jsonId3Frame.getString("mimeType");
                        String filename = jsonId3Frame.getString("filename");
                        description = jsonId3Frame.getString("description");
                        data = Base64.decode(jsonId3Frame.getString("data"), Base64.DEFAULT);
                        GeobFrame geobFrame = new GeobFrame(mimeType, filename, description, data);
                        id3Frames.add(geobFrame);
                        break;
                    case "PRIV":
                        String owner = jsonId3Frame.getString("owner");
                        // The PRIV payload key is "privateData", not "data" as in BYTE_ARRAY and
                        // GEOB.
                        data = Base64.decode(jsonId3Frame.getString("privateData"), Base64.DEFAULT);
                        PrivFrame privFrame = new PrivFrame(owner, data);
                        id3Frames.add(privFrame);
                        break;
                    default:
                        Log.e("Metadata", "Unsupported metadata type: " + type);
                }
            }

            metadataBuilder.id3 = id3Frames;

            return new Metadata(metadataBuilder);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This is reached only after a JSONException, so callers must handle a null result.
        return null;
    }

    /**
     * Writes the same structure that fromJson reads. If a JSONException occurs partway through, it
     * is printed and the partly filled object is returned.
     */
    public static JSONObject toJson(Metadata metadata) {
        JSONObject metadataJson = new JSONObject();

        try {
            JSONObject video = new JSONObject();
            video.put("bitrate", metadata.videoBitrate);
            video.put("mimeType", metadata.videoMimeType);
            video.put("id", metadata.videoId);
            // The float frame rate is widened and stored as a JSON number, which fromJson reads
            // back with optDouble.
            video.put("frameRate", metadata.videoFrameRate);
            video.put("droppedFrames", metadata.videoDroppedFrames);
            video.put("width", metadata.videoWidth);
            video.put("height", metadata.videoHeight);

            metadataJson.put("video", video);

            JSONObject audio = new JSONObject();
            audio.put("bitrate", metadata.audioBitrate);
            audio.put("mimeType", metadata.audioMimeType);
            audio.put("id", metadata.audioId);
            audio.put("channels", metadata.audioChannels);
            audio.put("samplingRate", metadata.audioSamplingRate);
            audio.put("language", metadata.audioLanguage);

            metadataJson.put("audio",audio);

            JSONArray id3Array = new JSONArray();
            ArrayList<Id3Frame> id3Frames = metadata.id3Data;
            // Each frame is matched by its concrete class and emitted with the "type" tag that
            // fromJson switches on. The fields written for each type match the keys fromJson reads
            // for it.
            for (Id3Frame id3Frame : id3Frames) {
                JSONObject frame = null;

                // for TIF, such as TCMP
                if (id3Frame instanceof TextInformationFrame) {
                    frame = new JSONObject();
                    TextInformationFrame informationFrame = (TextInformationFrame) id3Frame;
                    frame.put("type", "TIF");
                    frame.put("id", informationFrame.id);
                    frame.put("description", informationFrame.description);
                    // Only the frame's single value field is written, and fromJson wraps it back
                    // into a one-element list.
                    frame.put("value", informationFrame.value);
                }
                // For other PRIV types
                else if (id3Frame instanceof PrivFrame) {
                    frame = new JSONObject();
                    PrivFrame privFrame = (PrivFrame) id3Frame;
                    frame.put("type", "PRIV");
                    frame.put("owner", privFrame.owner);
                    frame.put("privateData", Base64.encodeToString(privFrame.privateData, Base64.DEFAULT));
                }
                // General encapsulated objects
                else if (id3Frame instanceof GeobFrame) {
                    frame = new JSONObject();
                    GeobFrame geobFrame = (GeobFrame) id3Frame;
                    frame.put("type", "GEOB");
                    frame.put("mimeType", geobFrame.mimeType);
                    frame.put("filename", geobFrame.filename);
                    frame.put("description", geobFrame.description);
                    frame.put("data", Base64.encodeToString(geobFrame.data, Base64.DEFAULT));
                }
                // Tags other than TIF, PRIV and GEOB
                else if (id3Frame instanceof BinaryFrame) {
                    frame = new JSONObject();
                    BinaryFrame binaryFrame = (BinaryFrame) id3Frame;
                    frame.put("type", "BYTE_ARRAY");
                    frame.put("id", binaryFrame.id);
                    frame.put("data", Base64.encodeToString(binaryFrame.data, Base64.DEFAULT));
                } else {
                    // For an unsupported frame, frame stays null, so it is logged and left out of
                    // the array rather than written as an empty entry.
                    Log.e("Metadata", "Unsupported id3Frame type: " + id3Frame.getClass());
                }

                if(frame != null) {
                    id3Array.put(frame);
                }
            }

            // "id3" is always written, as an empty array when there are no frames, which fromJson
            // needs because it reads the key with getJSONArray.
            metadataJson.put("id3", id3Array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return metadataJson;
    }
}

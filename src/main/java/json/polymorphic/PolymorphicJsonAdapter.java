/*
 * Reads and writes values whose concrete class is picked by a "type" string inside the JSON
 * object. labels, subtypes and adapters are parallel lists that share one index, and an optional
 * fallback adapter handles labels or classes that do not match. fromJson finds the label on a
 * peeked copy of the input, then decodes with the adapter at that index.
 */
package json.polymorphic;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PolymorphicJsonAdapter extends JsonAdapter {
    public final ArrayList adapters;
    public final JsonAdapter fallbackAdapter;
    public final List labels;
    public final JsonReader.Options labelOptions;
    public final List subtypes;
    public final JsonReader.Options typeKeyOptions;

    public PolymorphicJsonAdapter(List labels, List subtypes, ArrayList adapters, JsonAdapter fallbackAdapter) {
        this.labels = labels;
        this.subtypes = subtypes;
        this.adapters = adapters;
        this.fallbackAdapter = fallbackAdapter;
        this.typeKeyOptions = JsonReader.Options.of("type");
        // The options keep the order of labels, so the index selectString returns also indexes
        // subtypes and adapters.
        this.labelOptions = JsonReader.Options.of((String[]) labels.toArray(new String[0]));
    }

    // Returns the index of the "type" label, or -1 when the fallback adapter should be used.
    public final int readTypeIndex(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Only the first "type" key is used; every other name is skipped together with its
            // value.
            if (jsonReader.selectName(this.typeKeyOptions) != -1) {
                int labelIndex = jsonReader.selectString(this.labelOptions);
                // An unknown label gives -1. For example, "video" with labels ["text","image"]
                // returns -1 only when a fallback exists, and throws otherwise.
                if (labelIndex != -1 || this.fallbackAdapter != null) {
                    return labelIndex;
                }
                // A failed selectString does not consume the value, so nextString can still read
                // it for the message.
                throw new JsonDataException("Expected one of " + this.labels + " for key 'type' but found '" + jsonReader.nextString() + "'. Register a subtype for this label.");
            }
            jsonReader.skipName();
            jsonReader.skipValue();
        }
        throw new JsonDataException("Missing label for type");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        // Scanning a peek leaves jsonReader at the start of the object, so the chosen adapter
        // still reads the whole object.
        JsonReader peekReader = jsonReader.peekJson();
        peekReader.setFailOnUnknown(false);
        int typeIndex;
        try {
            typeIndex = readTypeIndex(peekReader);
        } finally {
            peekReader.close();
        }
        return typeIndex == -1 ? this.fallbackAdapter.fromJson(jsonReader) : ((JsonAdapter) this.adapters.get(typeIndex)).fromJson(jsonReader);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        // Matching uses exact class equality, so a subclass of a registered subtype goes to the
        // fallback or throws.
        Class type = value.getClass();
        List subtypes = this.subtypes;
        int subtypeIndex = subtypes.indexOf(type);
        JsonAdapter fallback = this.fallbackAdapter;
        if (subtypeIndex == -1) {
            if (fallback == null) {
                throw new IllegalArgumentException("Expected one of " + subtypes + " but found " + value + ", a " + value.getClass() + ". Register this subtype.");
            }
        }
        JsonAdapter adapter = subtypeIndex == -1 ? fallback : (JsonAdapter) this.adapters.get(subtypeIndex);
        jsonWriter.beginObject();
        // Values written by the fallback get no "type" key.
        if (adapter != fallback) {
            jsonWriter.name("type").value((String) this.labels.get(subtypeIndex));
        }
        // beginFlatten checks the scope ("Nesting problem.") and saves the flatten depth; endFlatten
        // restores it after the delegate call, so the delegate runs with the changed value only.
        int flattenToken = jsonWriter.beginFlatten();
        // The delegate's own object is flattened into this one, so its fields sit next to the type
        // key.
        adapter.toJson(jsonWriter, value);
        jsonWriter.endFlatten(flattenToken);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        return "PolymorphicJsonAdapter(type)";
    }
}

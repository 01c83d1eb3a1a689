/*
 * Value key that pairs an ApiKey with a Feature. Its equals and hashCode agree, so it works as a
 * key in hash-based maps and sets.
 */
package app.gms;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class FeatureKey {

    public final Feature feature;
    public final ApiKey key;

    public FeatureKey(ApiKey apiKey, Feature feature) {
        this.key = apiKey;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object object) {
        if (object != null && object instanceof FeatureKey) {
            FeatureKey featureKey = (FeatureKey) object;
            // Two keys are equal only when both their ApiKeys and their Features compare equal.
            return Objects.equal(key, featureKey.key) && Objects.equal(feature, featureKey.feature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys always get equal hash
        // codes.
        return Arrays.hashCode(new Object[]{key, feature});
    }

    @Override
    public final String toString() {
        // The resulting string lists key and then feature under those labels.
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("key", key);
        helper.add("feature", feature);
        return helper.toString();
    }
}

/*
 * JSONObject subclass whose constructor adds nothing to the empty JSONObject.
 */
package app.rollout;

import org.json.JSONObject;

public final class RolloutJsonObject extends JSONObject {
    public RolloutJsonObject() {
    }
}

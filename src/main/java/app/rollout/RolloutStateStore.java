/*
 * Contract to clear state, read a session id and record events.
 */
package app.rollout;

public interface RolloutStateStore {
    void clear();
    String getSessionId();
    void recordEvent(long eventId, String sessionId);
}

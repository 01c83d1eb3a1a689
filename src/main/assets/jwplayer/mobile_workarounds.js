/* Placeholder for the video player SDK's mobile_workarounds.js (the player SDK is not served); it holds no code. */

/* Placeholder for the video player SDK's jwplayer.core.js (the player SDK is not served); it holds no code. */

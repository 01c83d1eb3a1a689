/* Placeholder for the video player SDK's jwplayer.js (the player SDK is not served); it holds no code. */

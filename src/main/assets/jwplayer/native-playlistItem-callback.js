/* Placeholder for the video player SDK's native-playlistItem-callback.js (the player SDK is not served); it holds no code. */

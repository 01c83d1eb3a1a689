/* Placeholder for the video player SDK's vast.js (the player SDK is not served); it holds no code. */

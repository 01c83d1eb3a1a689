/* Placeholder for the video player SDK's dai-plugin-sdk.js (the player SDK is not served); it holds no code. */

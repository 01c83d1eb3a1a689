/* Placeholder for the video player SDK's related-sdk.js (the player SDK is not served); it holds no code. */

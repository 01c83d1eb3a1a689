/* Placeholder for the video player SDK's html5_provider_mobile.js (the player SDK is not served); it holds no code. */

/* Placeholder for the video player SDK's casting-provider-sdk.js (the player SDK is not served); it holds no code. */

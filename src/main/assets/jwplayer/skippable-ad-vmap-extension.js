/* Placeholder for the video player SDK's skippable-ad-vmap-extension.js (the player SDK is not served); it holds no code. */

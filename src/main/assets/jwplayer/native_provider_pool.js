/* Placeholder for the video player SDK's native_provider_pool.js (the player SDK is not served); it holds no code. */

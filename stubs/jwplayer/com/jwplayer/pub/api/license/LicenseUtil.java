// Stand-in for the video player SDK's licence check (the player SDK is not served). No key is made or
// accepted here: the stand-in finds no licence by itself.
package com.jwplayer.pub.api.license;

public class LicenseUtil {
}

// Stand-in for Prebid Mobile SDK (org.prebid:prebid-mobile-sdk), which is not served: only what the app calls.
package org.prebid.mobile;

/** Global Prebid settings. */
public class PrebidMobile {
    private static boolean pbsDebug;
    private static String prebidServerAccountId = "";
    private static Host prebidServerHost;

    private PrebidMobile() {
    }

    public static boolean getPbsDebug() {
        return pbsDebug;
    }

    public static void setPbsDebug(boolean pbsDebug) {
        PrebidMobile.pbsDebug = pbsDebug;
    }

    public static String getPrebidServerAccountId() {
        return prebidServerAccountId;
    }

    public static void setPrebidServerAccountId(String prebidServerAccountId) {
        PrebidMobile.prebidServerAccountId = prebidServerAccountId;
    }

    public static Host getPrebidServerHost() {
        return prebidServerHost;
    }

    public static void setPrebidServerHost(Host host) {
        if (host == null) {
            LogUtil.error("PrebidMobile", "setPrebidServerHost: Can't set null.");
            return;
        }
        prebidServerHost = host;
    }
}

// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): its text and purpose-type checks.
package com.lansano.otpublishers.headless.Internal;

public final class CommonUtils2 {

    private CommonUtils2() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The IAB special purposes (IAB2_SPL_PURPOSE, IAB2V2_SPL_PURPOSE). */
    public static boolean isSpecialPurposeType(String groupType) {
        return groupType != null && groupType.startsWith("IAB2") && groupType.endsWith("_SPL_PURPOSE");
    }

    /** The IAB features and special features (IAB2_FEATURE, IAB2V2_SPL_FEATURE, ...). */
    public static boolean isFeatureType(String groupType) {
        return groupType != null && groupType.startsWith("IAB2") && groupType.endsWith("FEATURE");
    }
}

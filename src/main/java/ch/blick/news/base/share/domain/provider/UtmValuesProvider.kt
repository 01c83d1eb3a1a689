package ch.blick.news.base.share.domain.provider

/**
 * Provider for constant UTM values.
 */
class UtmValuesProvider {
    companion object {
        private object Values {
            const val SOCIAL = "social"
            const val EMAIL = "email"
            const val COPY_LINK = "copy-link"
            const val SHARE_BUTTON = "share-button"
            const val TRANSACTIONAL = "transactional"
        }

        private object SocialMediaPackage {
            const val FACEBOOK = "com.facebook.katana"
            const val FB_MESSENGER = "com.facebook.orca"
            const val INSTAGRAM = "com.instagram.android"
            const val LINKEDIN = "com.linkedin.android"
            const val PINTEREST = "com.pinterest"
            const val TWITTER = "com.twitter.android"
            const val VIBER = "com.viber.voip"
            const val WHATSAPP = "com.whatsapp"
            const val TELEGRAM = "org.telegram.messenger"
            const val WECHAT = "com.tencent.mm"
            const val ZALO = "com.zing.zalo"
            const val YOUTUBE = "com.google.android.youtube"
            /**
             * Gmail is kept out of SOCIAL_PACKAGES because it is handled in its own branches for
             * both medium and source.
             */
            const val GMAIL = "com.google.android.gm"
        }

        private object SocialMedia {
            const val FACEBOOK = "facebook"
            const val TELEGRAM = "telegram"
            const val INSTAGRAM = "instagram"
            const val LINKEDIN = "linkedin"
            const val PINTEREST = "pinterest"
            const val TWITTER = "twitter"
            const val VIBER = "viber"
            const val WECHAT = "wechat"
            const val WHATSAPP = "whatsapp"
            const val YOUTUBE = "youtube"
            const val ZALO = "zalo"
        }

        /**
         * Only membership is checked here, so order does not matter. Every entry must also be a
         * key in SOCIAL_MEDIA_BY_PACKAGE.
         */
        private val SOCIAL_PACKAGES = listOf(
                SocialMediaPackage.FACEBOOK,
                SocialMediaPackage.FB_MESSENGER,
                SocialMediaPackage.INSTAGRAM,
                SocialMediaPackage.LINKEDIN,
                SocialMediaPackage.PINTEREST,
                SocialMediaPackage.TELEGRAM,
                SocialMediaPackage.TWITTER,
                SocialMediaPackage.VIBER,
                SocialMediaPackage.WECHAT,
                SocialMediaPackage.WHATSAPP,
                SocialMediaPackage.YOUTUBE,
                SocialMediaPackage.ZALO
        )

        /**
         * Both Facebook and Messenger map to the same source, so the source alone cannot tell them
         * apart.
         */
        private val SOCIAL_MEDIA_BY_PACKAGE = mapOf(
                SocialMediaPackage.FACEBOOK to SocialMedia.FACEBOOK,
                SocialMediaPackage.FB_MESSENGER to SocialMedia.FACEBOOK,
                SocialMediaPackage.INSTAGRAM to SocialMedia.INSTAGRAM,
                SocialMediaPackage.LINKEDIN to SocialMedia.LINKEDIN,
                SocialMediaPackage.PINTEREST to SocialMedia.PINTEREST,
                SocialMediaPackage.TELEGRAM to SocialMedia.TELEGRAM,
                SocialMediaPackage.TWITTER to SocialMedia.TWITTER,
                SocialMediaPackage.VIBER to SocialMedia.VIBER,
                SocialMediaPackage.WECHAT to SocialMedia.WECHAT,
                SocialMediaPackage.WHATSAPP to SocialMedia.WHATSAPP,
                SocialMediaPackage.YOUTUBE to SocialMedia.YOUTUBE,
                SocialMediaPackage.ZALO to SocialMedia.ZALO
        )
    }

    /**
     * Gets the value of the UTM_MEDIUM for the Share Dialog Button.
     *
     * @return the value
     */
    fun getShareButtonMedium() = Values.SHARE_BUTTON

    /**
     * Gets the value of the UTM_MEDIUM for the given package. Will return [Values.SOCIAL] for
     * most values with exception of [SocialMediaPackage.GMAIL] where [Values.EMAIL] gets returned.
     *
     * @param applicationPackageName the package name of the application
     * @return the UTM_MEDIUM value
     */
    fun getMediumForPackage(applicationPackageName: String): String {
        // Exact, case-sensitive match. Gmail gives "email", and every other value gives "social",
        // including unknown packages and "copy-to-clipboard".
        return if (applicationPackageName == SocialMediaPackage.GMAIL) {
            Values.EMAIL
        } else {
            Values.SOCIAL
        }
    }

    /**
     * Gets the value of UTM_SOURCE by looking up the social media source for the package
     * in [SOCIAL_MEDIA_BY_PACKAGE]. [SocialMediaPackage.GMAIL] gives [Values.TRANSACTIONAL],
     * [Values.COPY_LINK] is used as default value.
     *
     * @param applicationPackageName the package name of the application
     * @return the UTM_SOURCE value
     */
    fun getSourceForPackage(applicationPackageName: String): String {
        // For example, "com.whatsapp" gives source "whatsapp" with medium "social", while
        // "com.google.android.gm" gives "transactional" with "email".
        return if (SOCIAL_PACKAGES.contains(applicationPackageName)) {
            // toString turns a missing map entry into the text "null", so the list and the map
            // must hold the same packages.
            SOCIAL_MEDIA_BY_PACKAGE[applicationPackageName].toString()
        } else {
            // The "copy-to-clipboard" name and any other unlisted package both give "copy-link".
            when (applicationPackageName) {
                "copy-to-clipboard" -> Values.COPY_LINK
                SocialMediaPackage.GMAIL -> Values.TRANSACTIONAL
                else -> Values.COPY_LINK
            }
        }
    }
}

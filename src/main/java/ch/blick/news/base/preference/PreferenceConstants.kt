/*
 * Holds the storage keys that Preference reads and writes, grouped under Keys so callers can
 * import them under one alias. Each value is the literal name under which the entry is stored on
 * the device. Changing a value leaves data saved under the old string unreachable, and two
 * constants sharing a value would make their properties overwrite each other.
 */
package ch.blick.news.base.preference

object PreferenceConstants {

    /**
     * These are compile-time const vals, so their strings are inlined into Preference at each use.
     */
    object Keys {
        const val COMPLETED = "355f62c6-a569-437f-9023-094e15f5e53f"
        const val FIRST_STRING = "d3a0fe6c-efdb-4c2d-a1f3-fa4e2d1d3375"
        const val FLAG_ONE = "9792b160-7f3e-471a-badb-bd65e0c9e73f"
        const val FLAG_TWO = "a9cf3274-3e98-4b38-8808-faeb0234d501"
        /**
         * Preference sets this key only through setIdentifier, which commits synchronously.
         */
        const val IDENTIFIER = "f3178c58-4eab-11ec-81d3-0242ac130003"
        const val COUNTER = "c5080d36-e5d2-4a1a-a67e-3a5c9e4bccba"
        const val FLAG_THREE = "5a351410-3f30-4420-9651-35cec6a0f25c"
        const val FLAG_FOUR = "a161f119-9c43-4853-904f-10ef7572f767"
        const val FLAG_FIVE = "02b8d489-e9a0-41b5-b20b-58979636b18a"
        const val LABEL = "c13bc5f0-833a-11ec-a8a3-0242ac120002"
        const val FLAG_SIX = "ec1240b8-f7ae-11ec-b939-0242ac120002"
        const val ALIAS = "934b4628-bb68-11ec-8422-0242ac120002"
        const val TITLE = "f98c710e-4f48-4ab0-8427-7e5d28e28eb1"
        const val SUBTITLE = "3970c78e-46e6-442c-9091-dba176ac0c97"
        const val FLAG_SEVEN = "2490210c-6f62-420d-b19c-b7e64bd829d1"
        const val FLAG_EIGHT = "d6bd73ee-aad4-4149-b342-7e741ded3a2f"
        const val FLAG_NINE = "62fb85d9-619c-4520-aa96-459ce9296066"
        const val FLAG_TEN = "63a7e796-24a7-4677-ad8c-3525c6e333e0"
        const val DEBUG_MODE = "55a28f85-2bfc-48c6-a5bb-c4754e58b62c"
        const val FLAG_TRACKING_ACTIVE = "38756c09-72f5-4fb2-8cec-d7684473bfa1"
        const val NEW_PROFILE_TOOLTIP_SHOWN = "ead96542-8a18-483c-89ef-333eacafb02d"
        const val TEST_SECTION_ENABLED = "d2573986-f1a5-4cb5-922d-58436f93ad70"
        const val FOLLOW_MY_TEAM_ENABLED_OVERRIDE = "704ee517-2350-485a-bff2-2a49ef27665d"
        const val TOPIC_ADD_SUBSCRIPTION_ONBOARDING_SHOWN = "69ac2fc1-2c42-4ba5-98b5-78bad93420b9"
        const val SPORT_LIVE_NOTIFICATION_ACTIVE = "5c92af77-b64d-48e4-80d9-97158202d44b"
    }

}

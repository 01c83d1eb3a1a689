package ch.dordario.apgconnect.service

/**
 * A configuration of one SDK service, stored as JSON under the key of its type.
 */
interface IServiceConfiguration {
    /**
     * The configuration type: 0 = location, 3 = keywords (see ConfigurationTypeHelper).
     */
    val type: Int

    /**
     * Whether the service is enabled.
     */
    val isEnabled: Boolean
}

package ch.blick.news.base.configuration

/**
 * The one setting that moves every backend base URL of the app to another root, e.g. a local
 * stand-in: the system property [ROOT_PROPERTY], for example `-Dnews.backend.root=http://127.0.0.1:8080/`.
 * Unset (the default), each base URL keeps its built-in value. Set, a base URL becomes
 * `<root><prefix>/`, where the prefix names the service, so all services can share one host and
 * port. The property is read when a base URL is first built, so it must be set before the app
 * starts.
 */
object BackendUrl {

    const val ROOT_PROPERTY = "news.backend.root"

    /** The root for a service whose client accepts HTTPS only (the Auth0 SDK refuses any other scheme). */
    const val SECURE_ROOT_PROPERTY = "news.backend.secureRoot"

    val root: String?
        get() = System.getProperty(ROOT_PROPERTY)?.takeIf { it.isNotBlank() }

    /**
     * [defaultUrl] unless the root is set; then the root followed by [prefix] and a slash.
     */
    fun of(defaultUrl: String, prefix: String): String =
        root?.let { it.removeSuffix("/") + "/" + prefix + "/" } ?: defaultUrl

    /**
     * [of] for a service reached over HTTPS only: [defaultUrl] unless [SECURE_ROOT_PROPERTY] is set.
     */
    fun ofSecure(defaultUrl: String, prefix: String): String =
        System.getProperty(SECURE_ROOT_PROPERTY)?.takeIf { it.isNotBlank() }?.let { it.removeSuffix("/") + "/" + prefix + "/" } ?: defaultUrl
}

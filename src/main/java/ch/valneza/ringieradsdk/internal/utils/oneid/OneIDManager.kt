/*
 * Links a user's email to a remote OneID endpoint and keeps the resulting identifiers in
 * preferences. It also pushes the active identifier into the AppNexus `SDKSettings` and Prebid
 * `TargetingParams`. The public calls wait for the endpoint URL through
 * `tagManagerConfigProvider.onConfigUrl`, then do network work in lazily started IO coroutines and
 * report back on the main dispatcher. `observeConsent` ties stored state to consent: a grant
 * reapplies stored IDs or re-registers a stored email, and a revocation deletes remotely and
 * clears local IDs. A soft ID is fetched once and cached, and every OneID request needs it.
 */
package ch.valneza.ringieradsdk.internal.utils.oneid

import ch.valneza.ringieradsdk.external.error.GalviLinError
import ch.valneza.ringieradsdk.external.models.GalviLinOneIDCompletion
import ch.valneza.ringieradsdk.internal.di.GalviLinServiceLocator
import ch.valneza.ringieradsdk.internal.extensions.base64XorDecode
import ch.valneza.ringieradsdk.internal.extensions.isNotNullOrBlank
import ch.valneza.ringieradsdk.internal.extensions.isNotNullOrEmpty
import ch.valneza.ringieradsdk.internal.extensions.retry
import ch.valneza.ringieradsdk.internal.extensions.xorEncodeBase64
import ch.valneza.ringieradsdk.internal.misc.Logger
import ch.valneza.ringieradsdk.internal.utils.GalviLinPreferenceManager
import ch.valneza.ringieradsdk.internal.utils.consent.ConsentManager
import ch.valneza.ringieradsdk.internal.utils.coroutines.DispatchersHolder
import ch.valneza.ringieradsdk.internal.utils.tagmanager.TagManagerConfigProvider
import com.appnexus.opensdk.ANUserId
import com.appnexus.opensdk.SDKSettings
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.prebid.mobile.ExternalUserId
import org.prebid.mobile.TargetingParams

internal class OneIDManager(
  private val gson: Gson,
  private val okHttpClient: OkHttpClient,
  private val tagManagerConfigProvider: TagManagerConfigProvider,
  private val dispatchersHolder: DispatchersHolder,
  private val consentManager: ConsentManager,
) {
  /**
   * The `SupervisorJob` keeps one failed launch from cancelling the scope, so later requests and
   * the consent collector keep running.
   */
  private val scope = CoroutineScope(dispatchersHolder.io + SupervisorJob())

  /**
   * Returns null only when vendor consent is missing and Unit on every other path. Early errors
   * reach `result` synchronously on the caller's thread, while network outcomes arrive later on
   * the main dispatcher.
   */
  fun setEmail(email: String, result: ((GalviLinOneIDCompletion) -> Unit)?): Unit? {
    if (!GalviLinServiceLocator.getConsentManager().hasVendorConsent(ConsentManager.Vendor.ONELOG)) {
      result?.let { it(GalviLinOneIDCompletion(error = createLoggedError("ConsentManager: Consent not granted"))) }
      Logger.instance.logError("ConsentManager: Consent not granted")
      return null
    }

    // Any stored OneID blocks a new email until a successful delete clears it through
    // `resetWithSoftId` or `clearLocalIds`.
    if (GalviLinPreferenceManager.getOneId().isNotNullOrEmpty()) {
      result?.let {
        it(
          GalviLinOneIDCompletion(
            error = createLoggedError("Failed to set email: email is already configured, please delete previous data before setting new one.")
          )
        )
      }

      return Unit
    }

    if (email.isEmpty()) {
      result?.let {
        it(GalviLinOneIDCompletion(error = createLoggedError("Failed to set email: email should not be empty.")))
      }
      return Unit
    }

    // This check only decides whether to log; the request is handed to `onConfigUrl` either way.
    if (tagManagerConfigProvider.getTagManagerVersion().isNullOrEmpty()) {
      Logger.instance.logDebug("$TAG The OneID domain URL is null or empty, possibly because the config has not yet loaded. Waiting for loading. As soon as the config is loaded, the request will be executed.")
    }

    tagManagerConfigProvider.onConfigUrl { url -> setEmailInternal(result, email, url) }
    return Unit
  }

  private fun setEmailInternal(
    result: ((GalviLinOneIDCompletion) -> Unit)?,
    email: String,
    url: String?
  ) {
    if (url.isNullOrEmpty()) {
      result?.invoke(GalviLinOneIDCompletion(error = createLoggedError("Failed to set email: oneId endpoint in config is null or empty")))
      return
    }

    Logger.instance.logDebug("$TAG: Start email setup: url = $url")

    // Catches anything thrown by `registerEmail`, wraps it in a `GalviLinError` and moves to the
    // main dispatcher to log it and deliver it as the completion's error.
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
      scope.launch(Dispatchers.Main) {
        val error = GalviLinError(throwable.message, throwable)
        launchInScope {
          Logger.instance.logError("$TAG: Failed to set email: ${error.message ?: ""}")
          result?.let { it(GalviLinOneIDCompletion(error = error)) }
        }
      }
    }

    var job: Job? = null
    // With a LAZY start the body cannot run before `job` is assigned; the `start()` call below is
    // what triggers it.
    job = scope.launch(exceptionHandler + Dispatchers.IO, start = CoroutineStart.LAZY) {
      // runs only once the job reference has been assigned
      if (job == null) return@launch
      // When no soft ID can be obtained this is null, and it is still delivered as a completion
      // with a null result rather than an error.
      val oneId = registerEmail(email = email, oneIdUrl = url)

      launchInScope {
        Logger.instance.logDebug("$TAG: Email setup successfully: $oneId")
        result?.let { it(GalviLinOneIDCompletion(result = oneId)) }
      }
    }
    job?.start()
  }

  /**
   * The callback gets null after the remote call finishes and an error otherwise. Local
   * preferences are left to `deleteEmail` and `resetWithSoftId`.
   */
  fun delete(result: ((error: GalviLinError?) -> Unit)?) {
    if (tagManagerConfigProvider.getTagManagerVersion().isNullOrEmpty()) {
      Logger.instance.logDebug("$TAG The OneID domain URL is null or empty, possibly because the config has not yet loaded. Waiting for loading. As soon as the config is loaded, the request will be executed.")
    }
    tagManagerConfigProvider.onConfigUrl { url -> deleteEmailInternal(result, url) }
  }

  /**
   * Each emitted consent value either applies stored IDs or deletes the email. The collector runs
   * in `scope` until that scope is cancelled.
   */
  fun observeConsent() {
    GalviLinPreferenceManager.removePreference("PREFERENCE_KEY_ONE_ID_EMAIL")

    consentManager.consentFlow
      .onEach { isConsentGranted ->
        if (isConsentGranted) applyStoredIds() else deleteEmail()
      }
      .launchIn(scope)
  }

  /**
   * A OneID takes precedence over a soft ID. With neither stored, once the URL arrives a stored
   * email, if any, is registered again.
   */
  private fun applyStoredIds() {
    val oneId = GalviLinPreferenceManager.getOneId()
    val softId = GalviLinPreferenceManager.getSoftId()

    if (oneId.isNotNullOrBlank()) {
      Logger.instance.logDebug("$TAG: OneID is set: $oneId}")
      applyUserIds(oneId)
    } else if (softId.isNotNullOrBlank()) {
      Logger.instance.logDebug("$TAG: SoftID is set: $softId}")
      applyUserIds(softId)
    } else {
      tagManagerConfigProvider.onConfigUrl { url -> initManagerInternal(url) }
    }
  }

  /**
   * On error only `result` is called and local IDs stay. On success the soft ID, OneID, cookies
   * and SDK IDs are cleared, and `result` is not called.
   */
  fun deleteEmail(result: ((error: GalviLinError?) -> Unit)? = null) {
    delete { error ->
      if (error != null) result?.invoke(error) else clearLocalIds()
    }
  }

  private fun deleteEmailInternal(
    result: ((error: GalviLinError?) -> Unit)?,
    url: String?
  ) {
    if (url.isNullOrEmpty()) {
      result?.let { it(createLoggedError("Failed to delete email: oneID endpoint in config is null or empty")) }
      return
    }

    Logger.instance.logDebug("$TAG: Start deleting email: url = $url")

    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
      scope.launch(Dispatchers.Main) {
        val error = GalviLinError(throwable.message, throwable)
        launchInScope {
          result?.let { it(error) }
          Logger.instance.logError("$TAG: Failed to delete email: ${error.message ?: ""}")
        }
      }
    }

    var job: Job? = null
    job = scope.launch(exceptionHandler + Dispatchers.IO, start = CoroutineStart.LAZY) {
      // runs only once the job reference has been assigned
      if (job == null) return@launch
      deleteEmailRemote(url)
      launchInScope {
        result?.let { it(null) }
        Logger.instance.logDebug("$TAG: Email deleted successfully")
      }
    }
    job?.start()
  }

  /**
   * The encoded email is saved even when the OneID comes back null, so `registerStoredEmail` can
   * retry it after a later consent grant. A null OneID is stored as null and not applied.
   */
  private suspend fun registerEmail(email: String, oneIdUrl: String): String? {
    val softId = fetchSoftId(oneIdUrl) ?: return null
    val oneIdApi = createApi(oneIdUrl)
    val oneId = oneIdApi.fetchOneId(email, softId)
    val prefs = GalviLinPreferenceManager
    prefs.setOneIdEmailXor(email.xorEncodeBase64())
    prefs.setOneId(oneId)
    oneId?.applyUserIds()
    return oneId
  }

  /**
   * A cached soft ID skips the network. A fresh one is stored and applied right away, so the SDKs
   * carry it even if the OneID request then fails.
   */
  private suspend fun fetchSoftId(oneIdUrl: String): String? {
    val prefs = GalviLinPreferenceManager
    val cachedSoftId = prefs.getSoftId()
    if (cachedSoftId != null) return cachedSoftId
    val oneIdApi = createApi(oneIdUrl)
    val softId = oneIdApi.fetchSoftId()
    prefs.setSoftId(softId)
    softId?.applyUserIds()
    return softId
  }

  /**
   * Both ad SDKs receive the same value under the same source string, whether it is a OneID or a
   * soft ID.
   */
  private fun applyUserIds(oneidOrSoftId: String) {
    SDKSettings.setUserIds(
      listOf(ANUserId("oneid.live", oneidOrSoftId))
    )

    TargetingParams.storeExternalUserId(
      ExternalUserId("oneid.live", oneidOrSoftId, null, null)
    )
  }

  /**
   * Has no callback: a blank URL or any failure is only logged.
   */
  private fun initManagerInternal(url: String?) {
    if (url.isNullOrBlank()) {
      createLoggedError("Failed to set softId: oneId endpoint in config is null or empty")
      return
    }

    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
      scope.launch(Dispatchers.Main) {
        val error = GalviLinError(throwable.message, throwable)
        Logger.instance.logError("$TAG: Failed to set softId: ${error.message ?: ""}")
      }
    }

    var job: Job? = null
    job = scope.launch(exceptionHandler + Dispatchers.IO, start = CoroutineStart.LAZY) {
      // runs only once the job reference has been assigned
      if (job != null) {
        // The registration is wrapped in `retry` with `times = 3`, so a failing network step does
        // not end the attempt at once.
        retry(times = 3, logMessage = "to set softId failed", tag = TAG) {
          registerStoredEmail(url)
        }
      }
    }
    job?.start()
  }

  private suspend fun deleteEmailRemote(oneIdUrl: String) {
    val prefs = GalviLinPreferenceManager

    val softId = prefs.getSoftId()
    val oneId = prefs.getOneId()

    // The remote call and the local reset happen only when both IDs are stored. Otherwise nothing
    // is sent or changed, and `deleteEmailInternal` still reports success.
    if (softId != null && oneId != null) {
      createApi(oneIdUrl).deleteOneId(oneId = oneId, softId = softId)
      resetWithSoftId(softId)
    }
  }

  /**
   * After a remote delete the soft ID stays stored and becomes the sole user ID in both SDKs.
   */
  private fun resetWithSoftId(softId: String) {
    val prefs = GalviLinPreferenceManager
    prefs.setOneId(null)
    prefs.setOneIdCookies(null)
    clearSdkUserIds()
    softId.applyUserIds()
  }

  /**
   * Returns silently on a successful re-registration. A missing stored email or a null OneID falls
   * through to the debug log.
   */
  private suspend fun registerStoredEmail(oneIdUrl: String) {
    val encryptedEmailPref = GalviLinPreferenceManager.getOneIdEmailXor()
    val decryptedEmailFromPref = encryptedEmailPref?.base64XorDecode()

    if (decryptedEmailFromPref != null && registerEmail(decryptedEmailFromPref, oneIdUrl) != null) return
    Logger.instance.logDebug("$TAG: Email is null or empty, skipping oneId setup")
  }

  private fun createApi(oneIdUrl: String) = GalviLinOneIDApi(oneIdUrl, okHttpClient, gson)

  private fun clearLocalIds() {
    GalviLinPreferenceManager.apply {
      setSoftId(null)
      setOneId(null)
      setOneIdCookies(null)
    }
    clearSdkUserIds()
  }

  /**
   * Removes the identifier from both SDKs so neither keeps sending it.
   */
  private fun clearSdkUserIds() {
    TargetingParams.clearStoredExternalUserIds()
    SDKSettings.setUserIds(emptyList())
  }

  /**
   * The extension and the private `applyUserIds(String)` would compile to the same JVM method name
   * and signature, so this one gets a distinct name.
   */
  @JvmName("applyUserIdsOf")
  private fun String.applyUserIds() = applyUserIds(this)

  /**
   * Uses the holder's main dispatcher, so every success and failure callback reaches callers on
   * the main thread.
   */
  private fun launchInScope(block: suspend CoroutineScope.() -> Unit): Job {
    return scope.launch(dispatchersHolder.main) {
      block()
    }
  }

  /**
   * Only logs and builds the error; each caller decides whether to deliver it, and
   * `initManagerInternal` discards it.
   */
  private fun createLoggedError(message: String): GalviLinError {
    Logger.instance.logError("$TAG: $message")
    return GalviLinError(message = message)
  }

  companion object {
    private val TAG = OneIDManager::class.java.simpleName
  }
}

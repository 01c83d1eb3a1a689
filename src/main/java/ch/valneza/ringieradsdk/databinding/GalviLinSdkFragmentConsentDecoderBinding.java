package ch.valneza.ringieradsdk.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields and holds no view references.
 */
public final class GalviLinSdkFragmentConsentDecoderBinding implements ViewBinding {}

package ch.valneza.ringieradsdk.internal.utils.consent

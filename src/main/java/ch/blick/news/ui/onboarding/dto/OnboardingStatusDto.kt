/*
 * Stored JSON form of the status; nullable fields let a key be missing, and SerializedName fixes
 * each JSON key.
 */
package ch.blick.news.ui.onboarding.dto

import com.google.gson.annotations.SerializedName

data class OnboardingStatusDto(
    @SerializedName("isLocationScreenCompleted")
    val isLocationScreenCompleted: Boolean?,
    @SerializedName("isPushNotificationScreenCompleted")
    val isPushNotificationScreenCompleted: Boolean?,
    @SerializedName("isWelcomeScreenCompleted")
    val isWelcomeScreenCompleted: Boolean?
)

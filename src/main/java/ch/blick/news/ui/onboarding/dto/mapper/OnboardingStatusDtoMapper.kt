package ch.blick.news.ui.onboarding.dto.mapper

import androidx.annotation.VisibleForTesting
import ch.blick.news.ui.onboarding.data.OnboardingStatus
import ch.blick.news.ui.onboarding.dto.OnboardingStatusDto

class OnboardingStatusDtoMapper {

    companion object

    fun toDomain(onboardingStatusDto: OnboardingStatusDto): OnboardingStatus {
        return OnboardingStatus(
            isLocationScreenCompleted = toFirstFlag(onboardingStatusDto),
            isPushNotificationScreenCompleted = toSecondFlag(onboardingStatusDto),
            isWelcomeScreenCompleted = toThirdFlag(onboardingStatusDto)
        )
    }

    fun toDto(onboardingStatus: OnboardingStatus): OnboardingStatusDto {
        return OnboardingStatusDto(
            isLocationScreenCompleted = onboardingStatus.isLocationScreenCompleted,
            isPushNotificationScreenCompleted = onboardingStatus.isPushNotificationScreenCompleted,
            isWelcomeScreenCompleted = onboardingStatus.isWelcomeScreenCompleted
        )
    }

    /**
     * Each helper maps a missing flag to false, so a DTO with null for a screen reads as that
     * screen not yet completed.
     */
    @VisibleForTesting
    fun toFirstFlag(onboardingStatusDto: OnboardingStatusDto): Boolean {
        return onboardingStatusDto.isLocationScreenCompleted ?: false
    }

    @VisibleForTesting
    fun toSecondFlag(onboardingStatusDto: OnboardingStatusDto): Boolean {
        return onboardingStatusDto.isPushNotificationScreenCompleted ?: false
    }

    @VisibleForTesting
    fun toThirdFlag(onboardingStatusDto: OnboardingStatusDto): Boolean {
        return onboardingStatusDto.isWelcomeScreenCompleted ?: false
    }
}

package app.bootstrap

/**
 * True while the onboarding that registration marks as pending has not been passed.
 */
fun isOnboardingRequired(): Boolean = eventTracker.getBoolean("consts::clinics_onboarding_step", false)

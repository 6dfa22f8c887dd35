package app.clinic.mapper

/**
 * Leaves the profile.
 */
internal data object OnBackClicked : ProfileEventSink.ProfileEvent

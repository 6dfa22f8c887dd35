package app.clinic.mapper

/**
 * The user confirmed deleting the doctor from the list.
 */
internal data object OnDeleteConfirmed : ProfileEventSink.ProfileEvent

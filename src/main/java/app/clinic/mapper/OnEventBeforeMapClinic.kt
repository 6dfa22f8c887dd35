package app.clinic.mapper

/**
 * Profile event singleton with no data; one shared instance serves every send.
 */
internal object OnEventBeforeMapClinic : ProfileEventSink.ProfileEvent

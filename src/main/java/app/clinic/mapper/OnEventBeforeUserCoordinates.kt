package app.clinic.mapper

/**
 * Singleton profile event without fields; it carries no coordinates itself.
 */
internal object OnEventBeforeUserCoordinates : ProfileEventSink.ProfileEvent

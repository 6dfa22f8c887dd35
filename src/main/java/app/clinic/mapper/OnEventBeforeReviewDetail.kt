package app.clinic.mapper

/**
 * Payload-free profile event object; equality is by identity, since it is not declared data.
 */
internal object OnEventBeforeReviewDetail : ProfileEventSink.ProfileEvent

/*
 * Stateless singleton profile event; a plain object, so toString is not its name.
 */
package app.clinic.mapper

internal object OnEventAfterShowAllReviews : ProfileEventSink.ProfileEvent

/*
 * Declared a data object, unlike the plain-object events, so toString prints its name.
 */
package app.clinic.mapper

internal data object OnShowAllReviewsClicked : ProfileEventSink.ProfileEvent

/*
 * Profile event wrapping a ShareState; data class equality and copy work on that state.
 */
package app.clinic.mapper

import app.share.ShareState

internal data class OnShareClicked(val shareState: ShareState) : ProfileEventSink.ProfileEvent

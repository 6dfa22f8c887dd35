/*
 * Profile event with latitude, longitude and a Compose MutableState holding a Long-String pair,
 * which a handler can overwrite to notify readers of that state.
 */
package app.clinic.mapper

import androidx.compose.runtime.MutableState

internal data class OnUserCoordinatesRetrieved(
    val citySelectionState: MutableState<Pair<Long, String>>,
    val lat: Double,
    val lng: Double,
) : ProfileEventSink.ProfileEvent

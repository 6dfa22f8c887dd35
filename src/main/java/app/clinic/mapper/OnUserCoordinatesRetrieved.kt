package app.clinic.mapper

import androidx.compose.runtime.MutableState as k1_2

/**
 * lat and lng are raw Doubles; nothing here checks their range or NaN.
 */
internal data class OnUserCoordinatesRetrieved(
    val citySelectionState: k1_2<Pair<Long, String>>,
    val lat: Double,
    val lng: Double,
) : ProfileEventSink.ProfileEvent

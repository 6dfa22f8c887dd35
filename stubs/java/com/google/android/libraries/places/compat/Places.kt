// Stands in for Google's places-compat library (com.google.android.libraries.places:places-compat,
// not served). Google's place service can't be reached here, so every search answers with no
// predictions and no places.
package com.google.android.libraries.places.compat

import android.app.Activity
import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Places {
    @JvmStatic
    fun getGeoDataClient(activity: Activity): GeoDataClient = GeoDataClient()
}

class GeoDataClient internal constructor() {
    fun getAutocompletePredictions(query: String, bounds: LatLngBounds?, filter: AutocompleteFilter?): Task<AutocompletePredictionBufferResponse> =
        Tasks.forResult(AutocompletePredictionBufferResponse(emptyList()))

    fun getPlaceById(vararg placeIds: String): Task<PlaceBufferResponse> =
        Tasks.forResult(PlaceBufferResponse(emptyList()))
}

class AutocompleteFilter private constructor(val typeFilter: Int) {
    class Builder {
        private var typeFilter = TYPE_FILTER_NONE
        fun setTypeFilter(typeFilter: Int) = apply { this.typeFilter = typeFilter }
        fun build() = AutocompleteFilter(typeFilter)
    }

    companion object {
        const val TYPE_FILTER_NONE = 0
        const val TYPE_FILTER_ADDRESS = 2
    }
}

interface AutocompletePrediction {
    val placeId: String?
    fun getFullText(style: CharacterStyle?): CharSequence
    fun getPrimaryText(style: CharacterStyle?): CharSequence
    fun getSecondaryText(style: CharacterStyle?): CharSequence
}

interface Place {
    val id: String
    val name: CharSequence?
    val address: CharSequence?
    val latLng: LatLng
}

/** The predictions of one search; release() frees them. */
class AutocompletePredictionBufferResponse(private val items: List<AutocompletePrediction>) : Iterable<AutocompletePrediction> {
    override fun iterator() = items.iterator()
    fun release() {}
}

/** The places of one lookup; release() frees them. */
class PlaceBufferResponse(private val items: List<Place>) : Iterable<Place> {
    override fun iterator() = items.iterator()
    fun release() {}
}

package me.ondoc.data.models.local

import com.google.android.libraries.places.compat.AutocompletePrediction

/**
 * One address suggestion of the place search: its place id, the street part and the locality.
 */
data class PlacePredictionModel(
    val placeId: String,
    val address: String,
    val locality: String
) {
    constructor(prediction: AutocompletePrediction) : this(
        prediction.placeId ?: "",
        prediction.getPrimaryText(null).toString(),
        prediction.getSecondaryText(null).toString()
    )
}

val emptyPrediction = PlacePredictionModel("", "", "")

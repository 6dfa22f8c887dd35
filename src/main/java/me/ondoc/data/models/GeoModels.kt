package me.ondoc.data.models

import com.google.android.gms.maps.model.LatLng
import app.common.longStringPair
import app.location2.defaultLatLng

val emptyCityTriple = Triple(longStringPair.first, longStringPair.second, 0)

// The same triple in the getter form that callers use (getEmptyCityTriple()).
@JvmName("emptyCityTripleOf") fun getEmptyCityTriple() = emptyCityTriple

/**
 * Falls back to defaultLatLng unless both coordinates are present.
 */
val LocationModel.coords: LatLng get() = if (latitude != null && longitude != null) LatLng(latitude!!, longitude!!) else defaultLatLng

// The same value in the getter form that callers use (getCoords()).
@JvmName("coordsOf") fun LocationModel.getCoords(): LatLng = coords

fun SubwayModel.toPair() = id to name

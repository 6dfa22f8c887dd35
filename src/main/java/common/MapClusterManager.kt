package common

import android.content.Context
import app.pricing.ClinicMarker

/** Holds the clinic markers a map screen shows; each update replaces them. */
class MapClusterManager(private val context: Context) {

    private var markers: List<ClinicMarker> = emptyList()

    fun update(markers: List<ClinicMarker>) {
        this.markers = markers
    }
}

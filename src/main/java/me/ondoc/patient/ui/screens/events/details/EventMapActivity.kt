/*
 * start puts the latitude, the longitude and an optional address into the intent for this
 * activity. The activity itself only names its fragment.
 */
package me.ondoc.patient.ui.screens.events.details

import android.content.Context
import app.intent.newIntent
import app.ui.BaseSimpleActivity
import appointment.views.EventMapFragment

/**
 * An event's place on the map: hosts EventMapFragment, which reads the place from the extras.
 */
class EventMapActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = EventMapFragment::class.java.name

    companion object {
        /**
         * The extra keys are written inline here, so any reader of these extras must use the same
         * strings. A null address is stored as a null extra.
         */
        fun start(context: Context, latitude: Double, longitude: Double, address: String?) {
            context.startActivity(
                context.newIntent<EventMapActivity>(
                    "extra::place_location_latitude" to latitude,
                    "extra::place_location_longitude" to longitude,
                    "extra::place_location_address" to address,
                )
            )
        }
    }
}

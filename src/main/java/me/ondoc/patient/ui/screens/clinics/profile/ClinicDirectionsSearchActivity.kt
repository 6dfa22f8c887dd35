/*
 * Opens the directions search for a clinic, passing the clinic id and the available directions to
 * the DirectionsSearchFragment host as intent extras.
 */
package me.ondoc.patient.ui.screens.clinics.profile

import android.content.Context
import app.ui.BaseResultActivity
import app.clinic.review.DirectionsSearchFragment
import app.clinic.DirectionModel2
import app.intent.newIntent

class ClinicDirectionsSearchActivity : BaseResultActivity() {

    override fun fragmentClassName(): String = DirectionsSearchFragment::class.java.name

    companion object {

        private const val EXTRA_CLINIC_ID = "extra::clinic_id"
        private const val EXTRA_DIRECTIONS = "EXTRA_DIRECTIONS"

        /**
         * The list is sent as an array. A null list stays null, so the extra then carries no
         * directions.
         */
        fun start(context: Context, clinicId: Long, availableDirections: List<DirectionModel2>?) {
            context.startActivity(newIntent<ClinicDirectionsSearchActivity>(context,
                    EXTRA_CLINIC_ID to clinicId,
                    EXTRA_DIRECTIONS to availableDirections?.toTypedArray()))
        }
    }

}

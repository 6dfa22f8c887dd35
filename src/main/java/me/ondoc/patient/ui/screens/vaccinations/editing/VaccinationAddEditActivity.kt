/*
 * Opens VaccinationEditFragment inside a CancelableActivity for a result, passing one medical data
 * id extra, and launches it like the details screen by clearing activities above an existing
 * instance.
 */
package me.ondoc.patient.ui.screens.vaccinations.editing

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.ui.CancelableActivity
import ui.vaccination.VaccinationEditFragment

class VaccinationAddEditActivity : CancelableActivity() {
    override fun fragmentClassName() = VaccinationEditFragment::class.java.name

    companion object {
        /**
         * medicalDataId is -1L when left out, and requestCode, which follows it, must then be
         * passed by name.
         */
        fun startForResult(
            activity: Activity,
            fragmentReceiver: Fragment?,
            medicalDataId: Long = -1L,
            requestCode: Int,
        ) {
            val intent = newIntent(activity, VaccinationAddEditActivity::class.java,
                "extra::med_data_id" to medicalDataId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            if (fragmentReceiver == null)
                activity.startActivityForResult(intent, requestCode)
            else
                fragmentReceiver.startActivityForResult(intent, requestCode)
        }
    }
}

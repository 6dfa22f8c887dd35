/*
 * Hosts ConsultationEditFragment in a CancelableActivity and starts it for a result with only the
 * medical data id. The result goes to the given fragment, or to the activity when the fragment is
 * null.
 */
package me.ondoc.patient.ui.screens.consultations.editing

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.CancelableActivity
import app.ui.medical.ConsultationEditFragment
import app.intent.newIntent

class ConsultationAddEditActivity : CancelableActivity() {

    override val fragmentClassName: String
        get() = ConsultationEditFragment::class.java.name

    companion object {
        fun start(
            activity: Activity,
            fragment: Fragment?,
            medicalDataId: Long = -1,
            requestCode: Int
        ) {
            val intent = activity.newIntent<ConsultationAddEditActivity>(
                "extra::med_data_id" to medicalDataId
            )
            // CLEAR_TOP removes the activities above an existing instance of this screen in the
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (fragment == null) activity.startActivityForResult(intent, requestCode)
            else fragment.startActivityForResult(intent, requestCode)
        }
    }
}

/*
 * Opens the vaccination details screen, a BaseSimpleActivity that hosts VaccinationDetailsFragment
 * by class name, and passes the medical data id and the medical record id to it as intent extras.
 */
package me.ondoc.patient.ui.screens.vaccinations.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent
import ondoc.medrecord.vaccination.VaccinationDetailsFragment
import app.ui.BaseSimpleActivity

class VaccinationDetailsActivity : BaseSimpleActivity() {
    override fun fragmentClassName() = VaccinationDetailsFragment::class.java.name

    companion object {
        /**
         * Plain launch with no result expected; it uses the same two extra keys as startForResult,
         * so both ways of opening the screen carry the same data.
         */
        fun start(context: Context, medicalDataId: Long, medRecordId: Long) {
            context.startActivity(
                newIntent(context, VaccinationDetailsActivity::class.java,
                    "extra::med_data_id" to medicalDataId,
                    "extra::med_record_id" to medRecordId)
            )
        }

        /**
         * FLAG_ACTIVITY_CLEAR_TOP brings an instance already in the task to the front and closes
         * the activities above it. The result goes to fragmentReceiver when one is given,
         * otherwise to activity, tagged with requestCode.
         */
        fun startForResult(activity: Activity, fragmentReceiver: Fragment?, medicalDataId: Long,
                           medRecordId: Long, requestCode: Int) {
            val intent = newIntent(activity, VaccinationDetailsActivity::class.java,
                "extra::med_data_id" to medicalDataId,
                "extra::med_record_id" to medRecordId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            if (fragmentReceiver == null)
                activity.startActivityForResult(intent, requestCode)
            else
                fragmentReceiver.startActivityForResult(intent, requestCode)
        }
    }
}

/*
 * Hosts the examination details screen, whose fragment the base activity creates from the name
 * returned by fragmentClassName. Both launchers put the medical data id and the medical record id
 * under the same two extra keys. start launches the screen plainly. startForResult also adds
 * FLAG_ACTIVITY_CLEAR_TOP and asks for a result.
 */
package me.ondoc.patient.ui.screens.examinations.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import examination.details.ExaminationDetailsFragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class ExaminationDetailsActivity : BaseSimpleActivity() {

    companion object {

        fun start(context: Context, medicalDataId: Long, medRecordId: Long) {
            context.startActivity(context.newIntent(
                ExaminationDetailsActivity::class.java,
                "extra::med_data_id" to medicalDataId,
                "extra::med_record_id" to medRecordId
            ))
        }

        fun startForResult(
            activity: Activity,
            fragment: Fragment?,
            medicalDataId: Long,
            medRecordId: Long,
            requestCode: Int
        ) {
            val intent = activity.newIntent(
                ExaminationDetailsActivity::class.java,
                "extra::med_data_id" to medicalDataId,
                "extra::med_record_id" to medRecordId
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            // With a fragment, the result is delivered to that fragment's onActivityResult;
            // without one, it goes to the activity.
            if (fragment == null)
                activity.startActivityForResult(intent, requestCode)
            else
                fragment.startActivityForResult(intent, requestCode)
        }

    }

    override fun fragmentClassName(): String = ExaminationDetailsFragment::class.java.name

}

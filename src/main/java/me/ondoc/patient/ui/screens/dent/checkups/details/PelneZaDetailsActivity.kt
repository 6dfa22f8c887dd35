/*
 * Launches the host activity for PelneZaDetailsFragment, with the medical data id and record id as
 * extras. start launches it plainly. startForResult adds FLAG_ACTIVITY_CLEAR_TOP and starts it
 * from the given fragment when there is one, so the result comes back to that fragment.
 */
package me.ondoc.patient.ui.screens.dent.checkups.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.BaseSimpleActivity
import app.intent.newIntent

class PelneZaDetailsActivity : BaseSimpleActivity() {

    override fun fragmentClassName() = PelneZaDetailsFragment::class.java.name

    companion object {
        fun start(context: Context, medicalDataId: Long, medRecordId: Long) {
            val intent = context.newIntent<PelneZaDetailsActivity>(
                    "extra::med_data_id" to medicalDataId,
                    "extra::med_record_id" to medRecordId
            )

            return context.startActivity(intent)
        }

        fun startForResult(activity: Activity, fragment: Fragment?, medicalDataId: Long, medRecordId: Long, requestCode: Int) {
            val intent = activity.newIntent<PelneZaDetailsActivity>(
                    "extra::med_data_id" to medicalDataId,
                    "extra::med_record_id" to medRecordId
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            // With a null fragment the activity starts it, so callers that have no fragment still
            // get the result.
            when (fragment) {
                null -> activity.startActivityForResult(intent, requestCode)
                else -> fragment.startActivityForResult(intent, requestCode)
            }
        }
    }
}

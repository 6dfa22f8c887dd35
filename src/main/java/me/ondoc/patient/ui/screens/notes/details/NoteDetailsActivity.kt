/*
 * Hosts NoteDetailsFragment for one note, identified by a medical data id and a medical record id.
 * The companion offers a plain start from any Context and a start for a result from an activity or
 * fragment, and both write the ids under the same extra keys.
 */
package me.ondoc.patient.ui.screens.notes.details

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.note.details.NoteDetailsFragment
import app.ui.BaseSimpleActivity

class NoteDetailsActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = NoteDetailsFragment::class.java.name

    companion object {

        /**
         * Starts without expecting a result and without adding flags to the intent.
         */
        fun launch(context: Context,
                   medicalDataId: Long,
                   medRecordId: Long) = context.startActivity(
                context.newIntent<NoteDetailsActivity>(
                        "extra::med_data_id" to medicalDataId,
                        "extra::med_record_id" to medRecordId
                )
        )

        /**
         * With a non-null fragment the result goes to that fragment; with null, the elvis branch
         * starts it from the activity. CLEAR_TOP removes screens stacked above an existing
         * instance.
         */
        fun launchForResult(activity: Activity, fragment: Fragment?, medicalDataId: Long, medRecordId: Long, requestCode: Int) =
                activity.newIntent<NoteDetailsActivity>(
                        "extra::med_data_id" to medicalDataId,
                        "extra::med_record_id" to medRecordId
                ).run {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    fragment?.startActivityForResult(this, requestCode) ?: activity.startActivityForResult(this, requestCode)
                }
    }
}

/*
 * Hosts NoteEditFragment as a cancelable screen and starts it for a result, passing the note's
 * medical data id as an extra.
 */
package me.ondoc.patient.ui.screens.notes.editing

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.notes.edit.NoteEditFragment
import app.ui.CancelableActivity

class NoteAddEditActivity : CancelableActivity() {

    override fun fragmentClassName(): String = NoteEditFragment::class.java.name

    companion object {

        fun launchForResult(activity: Activity, fragment: Fragment?,
                            medicalDataId: Long = -1,
                            requestCode: Int) {
            activity.newIntent<NoteAddEditActivity>(
                    "extra::med_data_id" to medicalDataId
            ).run {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The fragment launches when present so it receives onActivityResult; otherwise
                // the activity does.
                fragment?.startActivityForResult(this, requestCode) ?: activity.startActivityForResult(this, requestCode)
            }
        }
    }
}

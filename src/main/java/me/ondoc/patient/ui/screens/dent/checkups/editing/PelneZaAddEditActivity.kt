/*
 * Launches an activity that hosts PelneZaAddEditFragment, carrying a medical data id in its
 * intent, and starts it for a result.
 */
package me.ondoc.patient.ui.screens.dent.checkups.editing

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class PelneZaAddEditActivity: BaseSimpleActivity() {

    override fun fragmentClassName(): String {
        return PelneZaAddEditFragment::class.java.name
    }

    companion object {
        /**
         * When no id is given, -1 is sent under "extra::med_data_id"; a non-null fragment gets the
         * result in its own onActivityResult instead of the activity.
         */
        fun start(activity: Activity, fragment: Fragment?, medicalDataId: Long = -1, requestCode: Int) {
            val intent = activity.newIntent<PelneZaAddEditActivity>("extra::med_data_id" to medicalDataId)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if(fragment == null)
                activity.startActivityForResult(intent, requestCode)
            else fragment.startActivityForResult(intent, requestCode)
        }
    }

}

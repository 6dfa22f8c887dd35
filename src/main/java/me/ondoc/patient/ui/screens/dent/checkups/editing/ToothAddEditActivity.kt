/*
 * Launches an activity that hosts ToothEditFragment, passing a LocalToothModel under the
 * "tooth_model" extra, and starts it for a result.
 */
package me.ondoc.patient.ui.screens.dent.checkups.editing

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.dental.ToothEditFragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity
import me.ondoc.data.models.local.LocalToothModel

class ToothAddEditActivity: BaseSimpleActivity() {

    override fun fragmentClassName(): String {
        return ToothEditFragment::class.java.name
    }

    companion object {
        fun start(activity: Activity, fragment: Fragment?, tooth: LocalToothModel, requestCode: Int) {
            val intent = activity.newIntent<ToothAddEditActivity>("tooth_model" to tooth)
            // If an instance is already in the task, the activities above it are cleared instead
            // of a second copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A null fragment routes the result to the activity's onActivityResult.
            if(fragment == null)
                activity.startActivityForResult(intent, requestCode)
            else fragment.startActivityForResult(intent, requestCode)
        }
    }

}

/*
 * Hosts the fragment that adds or edits a blood pressure entry.
 */
package me.ondoc.patient.ui.screens.monitoring.indicators.pressure

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.monitoring.pressure.PressureVeltaRoAddEditFragment
import app.ui.BaseSimpleActivity

class PressureVeltaRoAddEditActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String {
        return PressureVeltaRoAddEditFragment::class.java.name
    }

    companion object {
        /**
         * Builds the intent with the entry id extra, which defaults to -1 when no id is given.
         * FLAG_ACTIVITY_CLEAR_TOP reuses an existing copy of the activity on the back stack
         * instead of stacking another one on top.
         */
        fun start(activity: Activity, fragment: Fragment?, entryId: Long = -1, requestCode: Int) {
            val intent = activity.newIntent<PressureVeltaRoAddEditActivity>(
                "extra::entry_id" to entryId
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // Starting from the fragment delivers the result to that fragment's onActivityResult;
            // starting from the activity delivers it to the activity.
            if (fragment == null)
                activity.startActivityForResult(intent, requestCode)
            else
                fragment.startActivityForResult(intent, requestCode)
        }
    }
}

/*
 * Defines the weight-entry add/edit screen, which hosts WeightVeltaRoAddEditFragment and is
 * started for a result through the companion helper with the entry id passed as an extra.
 */
package me.ondoc.patient.ui.screens.monitoring.indicators.weight

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity
import weightindicator.WeightVeltaRoAddEditFragment

class WeightVeltaRoAddEditActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = WeightVeltaRoAddEditFragment::class.java.name

    companion object {

        /**
         * The entry id goes under "extra::entry_id" and defaults to -1 when omitted. When fragment
         * is non-null it starts the activity, so the fragment receives the result; otherwise the
         * activity does.
         */
        fun launch(activity: Activity, fragment: Fragment?, entryId: Long = -1, requestCode : Int) = activity.newIntent<WeightVeltaRoAddEditActivity>(
                "extra::entry_id" to entryId
        ).run {
            // CLEAR_TOP removes any activities above an existing instance of this screen in the
            // task.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            fragment?.startActivityForResult(this, requestCode) ?: activity.startActivityForResult(this, requestCode)
        }
    }
}

/*
 * Opens a screen that hosts CityListFragment for one clinic id, and starts it for a result.
 */
package me.ondoc.patient.ui.screens.appointment.clinic

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import app.appointment.selection.CityListFragment

class BranchesCityListActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = CityListFragment::class.java.name

    companion object Launcher {
        /**
         * Only the clinic id is passed. FLAG_ACTIVITY_CLEAR_TOP is added, and the result goes to
         * the fragment if one is given, or else to the activity.
         */
        fun launch(activity: Activity, fragment: Fragment?, clinicId: Long, requestCode: Int) {
            val extras = arrayOf("extra::clinic_id" to clinicId)
            val intent = activity.newIntent<BranchesCityListActivity>(*extras).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }
}

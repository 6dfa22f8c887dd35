/*
 * Hosts a connection flow that starts with CabinetConnectFragment and can switch to
 * ClinicConnectFragment. The companion starts it either directly or for a result; only the result
 * variant passes a "source" string extra.
 */
package me.ondoc.patient.ui.screens.patient.confirmation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.ui.BaseSimpleActivity

class CabinetConnectActivity : BaseSimpleActivity() {

    var connectStarted: Boolean = false

    /**
     * Replaces the shown fragment with ClinicConnectFragment through the base activity's
     * showFragment.
     */
    fun openConnectFragment() {
        showFragment(ClinicConnectFragment::class.java.name)
    }

    override fun fragmentClassName() = CabinetConnectFragment::class.java.name

    companion object {

        /**
         * No extras are set, so the "source" extra is absent on this path.
         */
        fun launch(context: Context) = context.startActivity(context.newIntent<CabinetConnectActivity>())

        /**
         * The result goes to the fragment when given, else to the activity; CLEAR_TOP drops
         * screens above an existing instance.
         */
        fun launchForResult(activity: Activity, fragment: Fragment?, requestCode: Int, source: String) {
            activity.newIntent<CabinetConnectActivity>(
                    "source" to source
            ).run {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                fragment?.startActivityForResult(this, requestCode) ?: activity.startActivityForResult(this, requestCode)
            }
        }
    }
}

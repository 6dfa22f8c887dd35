/*
 * Opens a screen that hosts ClinicBranchListFragment, passing in a clinic id and a list of its
 * branches, and starts it for a result.
 */
package me.ondoc.patient.ui.screens.appointment.clinic

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import java.io.Serializable
import me.ondoc.data.models.local.LocalClinicBranchModel
import app.appointment.selection.ClinicBranchListFragment

class BranchListActivity : BaseSimpleActivity() {

    override fun fragmentClassName(): String = ClinicBranchListFragment::class.java.name

    companion object Launcher {
        fun launch(
            activity: Activity,
            fragment: Fragment?,
            clinicId: Long,
            branches: List<LocalClinicBranchModel>,
            requestCode: Int
        ) {
            // The branch list is cast to Serializable so it can travel as an intent extra; a list
            // that is not Serializable at runtime makes the cast throw.
            val extras = arrayOf(
                    "extra::clinic_id" to clinicId,
                    "extra::clinic_branches" to (branches as Serializable)
            )
            val intent = activity.newIntent<BranchListActivity>(*extras).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // With a null fragment the activity receives the result; otherwise the given fragment
            // receives it under requestCode.
            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }
}

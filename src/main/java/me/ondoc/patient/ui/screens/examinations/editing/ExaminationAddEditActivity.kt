/*
 * Opens the examination add-or-edit screen for a result, passing a single medical data id extra
 * that defaults to -1 when no id is given. The CancelableActivity base shows the edit fragment
 * named by fragmentClassName. The result goes to the fragment when one is passed, otherwise to the
 * activity.
 */
package me.ondoc.patient.ui.screens.examinations.editing

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.examination.delegates.ExaminationEditFragment
import app.intent.newIntent
import app.ui.CancelableActivity

class ExaminationAddEditActivity : CancelableActivity() {

    companion object {

        fun start(
            activity: Activity,
            fragment: Fragment?,
            medicalDataId: Long = -1,
            requestCode: Int
        ) {
            val intent = activity.newIntent(
                ExaminationAddEditActivity::class.java,
                "extra::med_data_id" to medicalDataId
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            if (fragment == null)
                activity.startActivityForResult(intent, requestCode)
            else
                fragment.startActivityForResult(intent, requestCode)
        }

    }

    override fun fragmentClassName(): String = ExaminationEditFragment::class.java.name

}

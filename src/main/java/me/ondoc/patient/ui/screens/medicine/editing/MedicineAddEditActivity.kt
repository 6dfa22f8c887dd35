/*
 * Hosts MedicineEditFragment, named through fragmentClassName, in an activity started for a
 * result. launch puts the medical data id, -1 by default, into the intent. It starts the activity
 * from the fragment when one is given, so that fragment's onActivityResult receives the result,
 * and otherwise from the activity.
 */
package me.ondoc.patient.ui.screens.medicine.editing

import app.ui.CancelableActivity
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.medicine.edit.MedicineEditFragment

public class MedicineAddEditActivity : CancelableActivity() {

    public companion object {

        public fun launch(
            activity: Activity,
            fragment: Fragment?,
            medicalDataId: Long = -1,
            requestCode: Int
        ) {
            val intent = newIntent(
                activity,
                MedicineAddEditActivity::class.java,
                "extra::med_data_id" to medicalDataId
            )
            // CLEAR_TOP finishes any activities above an existing instance of this activity in the
            // task and brings that instance forward.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }

    override fun fragmentClassName(): String {
        return MedicineEditFragment::class.java.name
    }
}

/*
 * Hosts MedicineDetailsFragment and offers two launchers: one plain start, and one that returns a
 * result to an activity or a fragment.
 */
package me.ondoc.patient.ui.screens.medicine.details

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.ui.BaseSimpleActivity
import app.intent.newIntent

class MedicineDetailsActivity : BaseSimpleActivity() {

    private val className: String = MedicineDetailsFragment::class.java.name

    override fun fragmentClassName() = className

    companion object {

        fun start(context: Context,
                  medicineId: Long,
                  showRecipe: Boolean = false,
                  medRecordId: Long = 0) {
            context.startActivity(newIntent(context, MedicineDetailsActivity::class.java,
                    "extra::med_data_id" to medicineId,
                    "extra_show_recipe" to showRecipe,
                    "extra::med_record_id" to medRecordId))
        }

        fun startForResult(activity: Activity,
                           fragment: Fragment?,
                           medicineId: Long,
                           medRecordId: Long,
                           requestCode: Int) {
            // This launcher does not set "extra_show_recipe".
            val intent = newIntent(activity, MedicineDetailsActivity::class.java,
                    "extra::med_data_id" to medicineId,
                    "extra::med_record_id" to medRecordId)
            // With a fragment, the result goes to that fragment's onActivityResult; without one,
            // it goes to the activity.
            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }
}

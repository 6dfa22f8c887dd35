/*
 * Hosts MedicationExtraInfoFragment for one medicine id, passed under the same
 * "extra::med_data_id" key as the details screen.
 */
package me.ondoc.patient.ui.screens.medicine.details

import android.app.Activity
import android.view.MenuItem
import app.ui.BaseSimpleActivity
import app.intent.newIntent
import app.medical.delegate.MedicationExtraInfoFragment

class MedicineExtraInformationActivity : BaseSimpleActivity() {

    private val className: String = MedicationExtraInfoFragment::class.java.name

    override fun fragmentClassName() = className

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button closes this screen directly; every other item goes to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        fun start(activity: Activity, medicineId: Long) {
            activity.startActivity(newIntent(activity, MedicineExtraInformationActivity::class.java, "extra::med_data_id" to medicineId))
        }

    }

}

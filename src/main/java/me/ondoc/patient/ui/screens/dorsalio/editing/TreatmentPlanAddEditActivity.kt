/*
 * Hosts the treatment plan edit screen and offers a launcher that starts it for a result, passing
 * the medical data id as an extra.
 */
package me.ondoc.patient.ui.screens.dorsalio.editing

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.ui.CancelableActivity
import treatmentplan.TreatmentPlanEditFragment

class TreatmentPlanAddEditActivity : CancelableActivity() {

	companion object {
		fun start(activity: Activity, fragment: Fragment?, medicalDataId: Long = -1L, requestCode: Int) {
			val intent = newIntent<TreatmentPlanAddEditActivity>(activity,
					"extra::med_data_id" to medicalDataId)

			// Закрываем активити, лежащие в стеке над этим экраном.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

			// Starting from the fragment routes the result to that fragment's onActivityResult;
			// otherwise the activity receives it.
			if (fragment == null) {
				@Suppress("DEPRECATION")
				activity.startActivityForResult(intent, requestCode)
			} else {
				fragment.startActivityForResult(intent, requestCode)
			}
		}
	}

	override fun fragmentClassName(): String {
		return TreatmentPlanEditFragment::class.java.name
	}
}

/*
 * Shows a success screen for a request view model, but only when the feature gate allows it. The
 * model is sent under extra::very_important_data.
 */
package me.ondoc.patient.ui.screens.selrotix.dranelio

import android.app.Activity
import app.ui.BaseSimpleActivity
import app.dranelio.DraneLioSuccessFragment
import app.intent.newIntent
import me.ondoc.patient.data.models.vm.DoctorDraneLioRequestViewModel
import support.FeatureGate

class DoctorDraneLioSuccessActivity : BaseSimpleActivity() {

    override fun fragmentClassName() = DraneLioSuccessFragment::class.java.name

    companion object {
        fun launch(activity: Activity, model: DoctorDraneLioRequestViewModel) {
            // When the gate is off, launch returns without starting anything and gives the caller
            // no signal.
            if (!FeatureGate.isEnabled(activity)) return
            activity.startActivity(
                newIntent(
                    activity,
                    DoctorDraneLioSuccessActivity::class.java,
                    "extra::very_important_data" to model
                )
            )
        }
    }
}

/*
 * Opens the clinic filter screen for a result, passing the current filter model, the filter mode
 * and the city search mode as extras. The activity hosts the clinics filter fragment by its class
 * name. When the feature gate is off, nothing is launched and no result ever comes back.
 */
package me.ondoc.patient.ui.screens.search.clinics

import android.app.Activity
import androidx.fragment.app.Fragment
import app.intent.newIntent
import app.mvp.InsuranceProgramFilter
import app.ui.CancelableActivity
import app.clinics.filter.ClinicsFilterFragment
import clinic.search.ClinicSearchFilterDelegate.Mode as ClinicsFilterMode
import me.ondoc.data.models.filters.ClinicsFilterModel
import support.FeatureGate

class ClinicSearchFilterActivity : CancelableActivity() {

    companion object {

        fun launchForResult(
            activity: Activity,
            fragment: Fragment?,
            requestCode: Int,
            filter: ClinicsFilterModel,
            mode: ClinicsFilterMode,
            citySearchMode: InsuranceProgramFilter,
        ) {
            // Callers waiting on the request code get no callback when this early return is taken.
            if (!FeatureGate.isEnabled(activity)) {
                return
            }

            val intent = activity.newIntent<ClinicSearchFilterActivity>(
                "MODE" to mode,
                "CITY_SEARCH_MODE" to citySearchMode,
                "extra::filter" to filter
            )

            // With a fragment, the result goes to that fragment. Without one, it goes to the
            // activity.
            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }

    override val fragmentTag: String = ClinicsFilterFragment::class.java.name
}

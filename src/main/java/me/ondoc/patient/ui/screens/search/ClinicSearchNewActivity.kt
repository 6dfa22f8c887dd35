/*
 * Opens the clinic search screen and hosts its fragment. `launch` does a plain start, and it does
 * nothing when the feature gate is off. `launchForResult` goes through a result launcher and has
 * no gate check. Both paths pack the search type and the optional "only my" flag into intent
 * extras, and only the result path adds the feature type. The activity finds its fragment by the
 * search fragment's class name and forwards refresh calls to it.
 */
package me.ondoc.patient.ui.screens.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.intent.newIntent
import filter.FilterType as SearchType
import app.search2.ClinicSearchFragment as ClinicSearchNewFragment
import app.ui.BaseResultActivity
import androidx.activity.result.ActivityResultLauncher
import me.ondoc.data.models.filters.FeatureType
import support.FeatureGate
import app.googleapi.FragmentMixin
import app.googleapi.SearchCallback

class ClinicSearchNewActivity : BaseResultActivity(), SearchCallback {

    companion object {

        fun launch(
            activity: Activity,
            isOnlyMy: Boolean = false,
            type: SearchType = SearchType.SELECT_CLINIC,
        ) {
            // When the gate is closed, the call returns without any signal to the caller, so
            // nothing opens.
            if (!FeatureGate.isEnabled(activity)) {
                return
            }

            val intent = activity.newIntent<ClinicSearchNewActivity>()
            // The flag extra is written only when true, so a false argument leaves the key absent
            // from the intent.
            if (isOnlyMy) {
                intent.putExtra("extra::is_only_my", true)
            }

            intent.putExtra("launch_type", type)
            // If this activity already sits in the task, the activities above it are cleared
            // instead of a second copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            activity.startActivity(intent)
        }

        fun launchForResult(
            context: Context,
            type: SearchType,
            featureType: FeatureType?,
            isOnlyMy: Boolean,
            launcher: ActivityResultLauncher<Intent>,
        ) {
            val intent = context.newIntent<ClinicSearchNewActivity>()

            intent.putExtra("launch_type", type)
            intent.putExtra("feature_type", featureType)
            if (isOnlyMy) {
                intent.putExtra("extra::is_only_my", true)
            }

            launcher.launch(intent)
        }
    }

    override val fragmentTag: String
        get() = ClinicSearchNewFragment::class.java.name

    /**
     * The nullable cast means a missing fragment turns refresh into a no-op.
     */
    override fun refresh() {
        (findFragmentByTag(fragmentTag) as FragmentMixin?)?.refresh()
    }
}

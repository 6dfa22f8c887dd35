/*
 * Starts the city search screen for a result in one of two ways. The first uses a request code
 * through `startActivityForResult` on either the fragment or the activity. The second uses an
 * `ActivityResultLauncher`. Both routes put the can-clear-filter flag and the operation mode into
 * the intent and clear activities above an existing instance. The activity hosts a fragment tagged
 * with the city search fragment's class name.
 */
package me.ondoc.patient.ui.screens.search.cities

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.city.CitySearchFragment
import app.intent.newIntent
import app.mvp.InsuranceProgramFilter
import app.ui.BaseResultActivity
import androidx.activity.result.ActivityResultLauncher

class CitySearchActivity : BaseResultActivity() {

    companion object {
        /**
         * The fragment defaults to null, so callers that omit it get the result back in the
         * activity.
         */
        fun launchForResult(
            activity: Activity,
            fragment: Fragment? = null,
            requestCode: Int,
            mode: InsuranceProgramFilter,
            canClearFilter: Boolean = true,
        ) {
            val intent = activity.newIntent<CitySearchActivity>(
                "extra::can_clear_filter" to canClearFilter,
                "OPERATION_MODE" to mode
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // Passing a fragment routes the result to that fragment's result callback rather than
            // to the activity's.
            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }

        fun launchWithLauncher(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            mode: InsuranceProgramFilter,
            canClearFilter: Boolean,
        ) {
            val intent = context.newIntent<CitySearchActivity>(
                "extra::can_clear_filter" to canClearFilter,
                "OPERATION_MODE" to mode
            )
            // Same flags and extras as the request-code path, so both routes open an identical
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            launcher.launch(intent)
        }
    }

    override val fragmentTag: String = CitySearchFragment::class.java.name
}

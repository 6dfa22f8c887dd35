/*
 * Hosts the complex doctor search screen and hands result refreshes and back presses to the
 * fragment tagged with fragmentClassName. The launcher adds optional filter extras.
 */
package me.ondoc.patient.ui.screens.search.doctors

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import app.doctorsearch.ui.DoctorFilterConfig
import app.intent.newIntent
import app.ui.BaseResultActivity
import app.search.complex.ComplexSearchCoordinatorFragment
import support.FeatureGate
import app.googleapi.FragmentMixin
import app.googleapi.SearchCallback
import java.util.HashMap

class DoctorComplexSearchActivity : BaseResultActivity(), SearchCallback {
    override val fragmentClassName: String
        get() = DoctorFilterConfig::class.java.name

    override fun refreshResults() {
        // Does nothing when no fragment has that tag or when that fragment is not a FragmentMixin.
        val fragment = findFragmentByTag(fragmentClassName) as FragmentMixin? ?: return
        fragment.refreshResults()
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // The fragment decides whether to dismiss or exit; the cast throws if the fragment is
        // missing or of another type.
        val fragment = findFragmentByTag(fragmentClassName)
        (fragment as ComplexSearchCoordinatorFragment<*, *>).dismissOrExit()
    }

    companion object Launcher {
        fun start(activity: Activity, filterDiff: HashMap<String, Any>?, isOnlyMy: Boolean = false, isSortedSearch: Boolean = false) {
            if (!FeatureGate.canOpen(activity)) {
                return
            }

            val intent = activity.newIntent<DoctorComplexSearchActivity>()
            if (filterDiff != null) {
                intent.putExtra("extra::search_filter_diff", filterDiff)
            }
            // Flags are added only when true, so a default launch carries neither extra.
            if (isOnlyMy) {
                intent.putExtra("extra::is_only_my", true)
            }
            if (isSortedSearch) {
                intent.putExtra("extra::is_sorted_search", isSortedSearch)
            }
            // Closes any activities above an existing instance of this screen in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        }
    }
}

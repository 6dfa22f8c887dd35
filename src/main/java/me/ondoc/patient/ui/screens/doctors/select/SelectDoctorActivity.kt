/*
 * Hosts a doctor search run by the fragment found under the screen-key tag, and returns a result
 * to the caller. launch puts the med-record flag into a plain extra and also into a filter-diff
 * map. Search resets and back presses go to the hosted fragment.
 */
package me.ondoc.patient.ui.screens.doctors.select

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.BaseResultActivity
import app.search.complex.ComplexSearchCoordinatorFragment
import doctor.profile.action.DoctorSearchModule
import app.intent.newIntent
import search.setMedSearch
import app.googleapi.FragmentMixin
import app.googleapi.SearchCallback
import java.util.HashMap

class SelectDoctorActivity : BaseResultActivity(), SearchCallback {

    override fun getScreenKey() = DoctorSearchModule::class.java.name

    /**
     * The nullable cast means the reset is skipped if no fragment is under the tag.
     */
    override fun onSearchReset() {
        (findFragmentByTag(getScreenKey()) as FragmentMixin?)?.onSearchReset()
    }

    /**
     * super is not called, so dismissOrExit alone decides what back does. The non-null cast throws
     * if the fragment is missing.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        (findFragmentByTag(getScreenKey()) as ComplexSearchCoordinatorFragment<*, *>).dismissOrExit()
    }

    companion object {
        fun launch(activity: Activity, fragment: Fragment?, requestCode: Int, isMedRecordSearch: Boolean, isOnlyFilter: Boolean?) {
            val filtersDiff = HashMap<String, Any>()
            filtersDiff.setMedSearch(isMedRecordSearch)
            val intent = newIntent(
                activity,
                SelectDoctorActivity::class.java,
                "extra::is_med_search" to isMedRecordSearch,
                "extra::is_only_filter" to isOnlyFilter
            )
                .apply {
                    // HashMap is Serializable, so the diff is sent as a serializable extra.
                    putExtra("extra::search_filter_diff", filtersDiff)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            if (fragment == null) activity.startActivityForResult(intent, requestCode)
            else fragment.startActivityForResult(intent, requestCode)
        }
    }

}

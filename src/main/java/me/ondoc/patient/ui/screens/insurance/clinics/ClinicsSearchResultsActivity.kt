/*
 * Hosts ClinicsSearchResultsFragment and passes the Google API progress-hiding callback on to it.
 * The launcher puts a program filter into a map and sends it, with an optional clinic id, as
 * intent extras.
 */
package me.ondoc.patient.ui.screens.insurance.clinics

import android.content.Context
import android.content.Intent
import app.ui.BaseResultActivity
import clinics.search.results.ClinicsSearchResultsFragment
import app.intent.newIntent
import search.setProgramId
import app.googleapi.FragmentMixin
import app.googleapi.SearchCallback

class ClinicsSearchResultsActivity : BaseResultActivity(), SearchCallback {

    override fun fragmentClassName(): String = ClinicsSearchResultsFragment::class.java.name

    override fun hideGoogleApiProgress() {
        (findFragmentByTag(fragmentClassName) as FragmentMixin?)?.hideGoogleApiProgress()
    }

    companion object {
        fun launch(context: Context, programId: Long, clinicIdForProgram: Long?) {
            // hashMapOf returns a HashMap, which is Serializable, so the whole filter map can
            // travel as one extra.
            val searchFilterDiff = hashMapOf<String, Any>()

            searchFilterDiff.setProgramId(programId)

            context.newIntent(ClinicsSearchResultsActivity::class.java).apply {
                putExtra("extra::search_filter_diff", searchFilterDiff)
                putExtra("CLINIC_ID_FOR_PROGRAM", clinicIdForProgram)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }.let {
                context.startActivity(it)
            }
        }
    }

}

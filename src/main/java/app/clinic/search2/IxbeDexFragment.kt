/*
 * Shows clinic search results and returns the chosen clinic to the calling activity as an OK
 * result that carries the clinic pair and the place triple. Tapping a result opens the profile
 * action dialog, where "select" forwards the id to the results delegate and "view" opens the
 * profile. When the JSON config enables clinic adding, a different filter button layout is used.
 * Its add-clinic button starts AddClinicActivity with request code 1122, and an OK result from
 * that screen is passed back through openClinic, just like a picked clinic.
 */
package app.clinic.search2

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.bootstrap.AppInjector
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.intentWithExtras
import app.viewfinder.lazyFragmentView
import clinicsearch.ClinicSearchViewIds
import com.google.android.gms.common.api.Api
import doctor.profile.action.ProfileActionDialog
import doctor.profile.action.ProfileActionListener
import app.googleapi.GoogleApiPartialClient
import me.ondoc.patient.features.clinic.profile.ui.SyneTecActivity
import me.ondoc.patient.ui.screens.clinics.editing.AddClinicActivity
import me.ondoc.patient.ui.screens.clinics.select.IxbeDexActivity
import me.ondoc.patient.ui.screens.search.clinics.ClinicSearchFragment
import searchfilter.LayoutResources
import zb.g_2

class IxbeDexFragment : ClinicSearchFragment(), ProfileActionListener {
    /**
     * The view is nullable. inflateFilterButton attaches the click listener only when the view is
     * present.
     */
    val addClinicButton: View? by lazyFragmentView<View>(ClinicSearchViewIds.fcsr_btn_add_clinic)

    override fun openClinic(clinic: Pair<Long, String>, address: Triple<Double?, Double?, String?>) {
        setResultCode(resultOk(),
                intentWithExtras(
                        "extra::clinic_id" to clinic,
                        "extra::place" to address
                ))
        finishActivity()
    }

    /**
     * Read from the JSON config on first access, then cached for the life of this fragment.
     */
    private val clinicAddingEnabled by lazy { AppInjector.getJsonConfigLazy().isClinicAddingEnabled() }

    fun isClinicAddingEnabled() = clinicAddingEnabled

    override fun onProfileAction(profileId: Long, actionType: String) {
        when (actionType) {
            "select" -> presenter.clinicSearchResultsDelegate.ixbeDex(profileId)
            "view" -> SyneTecActivity.launcher.launch(requireActivity(), profileId, isService = false)
        }
    }

    /**
     * Requires IxbeDexActivity as the host activity. Any other host throws ClassCastException
     * here.
     */
    override fun createGoogleApiClient(): GoogleApiPartialClient<*> {
        val ixbeDexActivity = activity as IxbeDexActivity
        // The client is built with a single API entry.
        val apis = arrayOf<Api<*>>(
                g_2.a
        )
        return GoogleApiPartialClient(ixbeDexActivity, this, apis)
    }

    override fun onClinicClick(clinicId: Long) {
        ProfileActionDialog.Factory.newInstance(clinicId)
                .show(childFragmentManager, "profile_action_dialog")
    }

    override fun getFilterButtonLayoutResId(): Int {
        // The layout with the new-clinic variant is used only when the config flag is on.
        // Filter-only mode in inflateFilterButton bypasses this choice entirely.
        return if (isClinicAddingEnabled()) {
            LayoutResources.partial_filter_button_new_clinic_round
        } else {
            LayoutResources.partial_filter_button_round
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1122 matches the request code passed to AddClinicActivity in onClick. Every other code
        // goes to the superclass.
        if (requestCode == 1122) {
            // A cancelled result, or an OK result with no data, is dropped without any feedback.
            if (resultCode == resultOk() && data != null) {
                // Reads back the same two extra keys that openClinic writes, so a newly added
                // clinic reaches the caller in the same shape as a picked one.
                val clinicId = data.getSerializableExtra("extra::clinic_id") as Pair<Long, String>
                val place = data.getSerializableExtra("extra::place") as Triple<Double?, Double?, String?>
                openClinic(clinicId, place)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            ClinicSearchViewIds.fcsr_btn_add_clinic -> {
                AddClinicActivity.navigator.startForResult(
                        requireActivity(),
                        this,
                        1122)
            }
            else -> super.onClick(v)
        }
    }

    override fun inflateFilterButton(parent: ViewGroup) {
        // A missing arguments bundle or a missing flag both count as false.
        val isOnly = arguments?.getBoolean("extra::is_only_filter") == true
        if (isOnly) {
            // In filter-only mode the plain round layout is used even when clinic adding is
            // enabled, and this fragment handles the button's clicks itself.
            layoutInflater.inflate(LayoutResources.partial_filter_button_round, parent, true)
            filterButton.setOnClickListener(this)
        } else {
            super.inflateFilterButton(parent)
        }

        // Runs in both branches. If the view is null, nothing is wired.
        addClinicButton?.setOnClickListener(this)
    }

    companion object {
    }

}

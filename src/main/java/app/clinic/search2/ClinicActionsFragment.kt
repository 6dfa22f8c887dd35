/*
 * Handles actions on clinic search results: tapping a clinic opens the profile action dialog, and
 * the chosen action either passes the id to the overlay delegate or opens the profile screen.
 * Picking a clinic puts the clinic pair and the place triple into an OK result and closes the
 * activity.
 */
package app.clinic.search2

import app.clinics.filter.ClinicSearchFragment
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.intentWithExtras
import doctor.profile.action.ProfileActionDialog
import doctor.profile.action.ProfileActionListener
import me.ondoc.patient.features.clinic.profile.ui.SyneTecActivity

class ClinicActionsFragment : ClinicSearchFragment(), ProfileActionListener {
    /**
     * Returns the clinic and place under the same extra keys that IxbeDexFragment uses, then
     * closes the activity.
     */
    override fun openClinic(clinic: Pair<Long, String>, address: Triple<Double?, Double?, String?>) {
        setResultCode(resultOk(),
                intentWithExtras(
                        "extra::clinic_id" to clinic,
                        "extra::place" to address
                ))
        finishActivity()
    }

    override fun onProfileAction(profileId: Long, actionType: String) {
        // Only "select" and "view" act; any other action type is ignored. Here "select" goes to
        // the overlay delegate, while IxbeDexFragment sends it to the results delegate.
        when (actionType) {
            "select" -> presenter.clinicSearchOverlayDelegate.ixbeDex(profileId)
            "view" -> SyneTecActivity.launcher.launch(requireActivity(), profileId, isService = false)
        }
    }

    override fun onClinicClick(clinicId: Long) {
        // The dialog is shown in the child fragment manager under the same fixed tag that
        // IxbeDexFragment uses.
        ProfileActionDialog.Factory.newInstance(clinicId)
                .show(childFragmentManager, "profile_action_dialog")
    }
}

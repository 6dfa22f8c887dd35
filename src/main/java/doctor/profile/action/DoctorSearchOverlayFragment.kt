/*
 * Lets a doctor search overlay hand a chosen doctor back to its caller. Tapping a doctor opens
 * ProfileActionDialog as a child fragment, which calls onProfileAction here. "select" passes the
 * id to the presenter's overlay delegate, and "view" navigates to the doctor's chat settings
 * screen. showDoctor packs the doctor into an OK result and finishes the activity.
 */
package doctor.profile.action

import app.doctorsearch.ui.DoctorSearchFragment
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.intentWithExtras
import app.koin2.getKoinScope
import app.navigation7.Navigator

class DoctorSearchOverlayFragment : DoctorSearchFragment(), ProfileActionListener {

    /**
     * Resolved from the Koin scope only on first use, under a lock.
     */
    private val navigator: Navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<Navigator>(Navigator::class, null, null)
    }

    override fun onProfileAction(profileId: Long, actionType: String) {
        // Action strings other than "select" and "view" are ignored.
        when (actionType) {
            "select" -> {
                presenter
                    .doctorSearchOverlayDelegate
                    .showDoctorFromList(profileId)
            }
            "view" -> {
                navigator.navigate(
                    Navigator.Screen.DoctorChatSettingsAction(profileId)
                )
            }
        }

    }

    override fun showDoctor(
        doctor: Pair<Long, Triple<String, String, String?>>,
        address: Triple<Double?, Double?, String?>,
        specializations: List<Pair<Long, String>>,
        avatarUrl: String?
    ) {
        setResultCode(
            resultOk(),
            intentWithExtras(
                "extra::doctor_id" to doctor,
                "extra::place" to address,
                "extra::specialization" to specializations,
                "extra::image_uri" to (avatarUrl ?: "")
            )
        )

        finishActivity()
    }

    override fun onDoctorClick(doctorId: Long) {
        ProfileActionDialog.newInstance(doctorId).show(childFragmentManager, "profile_action_dialog")
    }
}

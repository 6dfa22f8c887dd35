/*
 * Lists doctor search results and returns the chosen doctor to the hosting activity as an OK
 * result. As in the overlay, a tapped doctor opens ProfileActionDialog in the child fragment
 * manager, and the dialog calls back into onProfileAction. When config enables doctor adding, an
 * add button starts AddDoctorActivity for a result under request code 1122. onActivityResult then
 * unpacks the returned extras and passes them through showDoctor, so a newly added doctor leaves
 * by the same path as a selected one. The host must be SelectDoctorActivity for the Google API
 * client to be built.
 */
package doctor.profile.action

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.event2.EventConstants
import app.extensions.finishActivity
import app.extensions.resultOk
import app.extensions.setResultCode
import app.intent.intentWithExtras
import app.koin2.getKoinScope
import app.navigation7.Navigator
import app.viewfinder.lazyFragmentView
import app.bootstrap.AppInjector as AppComponent
import doctorsearch.IdResources
import doctorsearch.LayoutResources
import app.googleapi.GoogleApiPartialClient
import me.ondoc.patient.ui.screens.doctors.editing.AddDoctorActivity
import me.ondoc.patient.ui.screens.doctors.select.SelectDoctorActivity
import me.ondoc.patient.ui.screens.search.doctors.DoctorSearchFragment
import com.google.android.gms.location.LocationServices

class DoctorSearchResultsFragment : DoctorSearchFragment(), ProfileActionListener {

    private val navigator: Navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<Navigator>(Navigator::class, null, null)
    }
    /**
     * Read once from the app JSON config, and used below to pick the filter button layout.
     */
    val isDoctorAddingEnabled: Boolean by lazy {
        AppComponent.jsonConfig.isDoctorAddingEnabled
    }
    /**
     * Nullable, so the click listener below is set only when this view is found.
     */
    val addDoctorButton: View? by lazyFragmentView(IdResources.fcsr_btn_add_doctor)
    /**
     * Marks the AddDoctorActivity result in onActivityResult. Other request codes go to the
     * superclass.
     */
    private val addDoctorRequestCode = 1122

    override fun onProfileAction(profileId: Long, actionType: String) {
        when (actionType) {
            "select" -> {
                presenter
                    .doctorSearchResultsDelegate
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
        doctor: Pair<Long, Triple<String, String?, String?>>,
        address: Triple<Double?, Double?, String?>,
        specializations: List<Pair<Long, String>>,
        avatarUrl: String
    ) {
        // Uses the same extra keys the overlay writes and onActivityResult reads back from
        // AddDoctorActivity.
        setResultCode(
            resultOk(),
            intentWithExtras(
                "extra::doctor_id" to doctor,
                "extra::place" to address,
                "extra::specialization" to specializations,
                "extra::image_uri" to avatarUrl
            )
        )

        finishActivity()
    }

    /**
     * Casts the host to SelectDoctorActivity, so this fragment must run inside that activity or
     * the cast throws.
     */
    override fun createGoogleApiClient(): GoogleApiPartialClient<*> = GoogleApiPartialClient(activity as SelectDoctorActivity, this, LocationServices.API)
    override val filterButtonLayoutResId: Int get() = run {
        // With doctor adding enabled, the new-doctor round variant is used; otherwise the plain
        // round layout is used.
        val partialLayoutId = if (isDoctorAddingEnabled) {
            LayoutResources.partial_filter_button_new_doctor_round
        } else {
            LayoutResources.partial_filter_button_round
        }

        partialLayoutId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            addDoctorRequestCode -> {
                // Cancelled or other result codes, and an OK result with no data, have no effect.
                when (resultCode) {
                    resultOk() -> {
                        if (data != null) {
                            // The doctor extra has no fallback and must be present. The address
                            // falls back to EventConstants.EMPTY, specializations to an empty
                            // list, and the avatar to an empty string.
                            val doctor = data.getSerializableExtra("extra::doctor_id")
                                    as Pair<Long, Triple<String, String?, String?>>

                            val address = data.getSerializableExtra("extra::place")
                                    as? Triple<Double?, Double?, String?> ?: EventConstants.EMPTY

                            val specializations = data.getSerializableExtra("extra::specialization")
                                    as? List<Pair<Long, String>> ?: emptyList()

                            val avatarUrl = data.getStringExtra("extra::image_uri") ?: ""

                            showDoctor(doctor, address, specializations, avatarUrl)
                        }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            IdResources.fcsr_btn_add_doctor -> {
                // The result comes back to onActivityResult under addDoctorRequestCode.
                AddDoctorActivity.startForResult(requireActivity(), this, addDoctorRequestCode)
            }
            else -> super.onClick(v)
        }
    }

    override fun inflateFilterButton(parent: ViewGroup) {
        // Missing arguments or a missing key read as false, which takes the superclass path.
        val isOnlyFilter = arguments?.getBoolean("extra::is_only_filter") == true

        if (isOnlyFilter) {
            // Only-filter mode skips filterButtonLayoutResId and always inflates the plain round
            // layout.
            layoutInflater.inflate(LayoutResources.partial_filter_button_round, parent, true)
            filterButton.setOnClickListener(this)
        } else {
            super.inflateFilterButton(parent)
        }

        // Set in both branches, and skipped when the add button view is absent.
        addDoctorButton?.setOnClickListener(this)
    }

    override fun onDoctorClick(doctorId: Long) {
        // Shown as a child, so the dialog sees this fragment as parentFragment and calls
        // onProfileAction here.
        ProfileActionDialog.newInstance(doctorId).show(childFragmentManager, "profile_action_dialog")
    }
}

package doctorsearch2

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.navigation7.Navigator
import app.ui.common.LoadingDialog
import doctorlist.DoctorListMode
import doctorsearch.vm.ClinicSearchViewModel
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The doctor search screen that DoctorSearchActivity opens first: specializations and doctors for
 * the activity's DoctorListMode. Picking one goes on through the search's navigation (the found
 * doctors), or, for a record's doctor field, back as the activity's result; a chat room opens
 * through the app's navigator.
 */
class DoctorSearchFragment : Fragment() {

    private val navigator: Navigator by inject()

    private val loadingDialog by lazy { LoadingDialog(requireContext()) }

    private val viewModel: ClinicSearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val extras = requireActivity().intent.extras
        val mode: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            extras?.getParcelable(EXTRA_DOCTOR_SEARCH_MODE, DoctorListMode::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras?.getParcelable(EXTRA_DOCTOR_SEARCH_MODE)
        }
        get<ClinicSearchViewModel> { parametersOf(checkNotNull(mode as? DoctorListMode) { "Required mode is missing" }) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DoctorSearchCompose(
                    source = requireActivity().intent.getStringExtra("source"),
                    getViewModel = { viewModel },
                    getActivityNavigation = { navigator },
                    getDrawablesCache = { mutableMapOf() },
                    setLoadingDialogVisibility = { loadingDialog.setLoading(it) },
                    onInflated = {},
                    navigateToChatRoom = { navigator.navigate(Navigator.Screen.ChatRoomSource(it.id, "doctor_search")) },
                    // The picked doctor goes back to the record that opened the search (id, name, surname, patronymic).
                    dispatchDoctorSelected = { doctor, _ ->
                        requireActivity().run {
                            setResult(Activity.RESULT_OK, Intent().putExtra("extra::doctor_id", doctor.id to Triple(doctor.name, doctor.surname, doctor.patronymic)))
                            finish()
                        }
                    },
                    dispatchSpecializationSelected = {},
                )
            }
        }

    private companion object {
        const val EXTRA_DOCTOR_SEARCH_MODE = "EXTRA_DOCTOR_SEARCH_MODE"
    }
}

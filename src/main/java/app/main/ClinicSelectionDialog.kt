/*
 * Bottom sheet that offers two ways into clinic selection. onCreateView inflates its layout, and
 * onViewCreated makes this fragment the click listener for both buttons. A click dismisses the
 * sheet, then navigates to the ClinicSelect screen with a search mode chosen by the button.
 */
package app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.koin2.getKoinScope
import app.navigation7.Navigator
import filter.FilterType as ClinicSearchMode
import app.viewfinder.fragmentView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import onboarding.ItemLayoutRes
import onboarding.ToolbarResourceIds

class ClinicSelectionDialog : BottomSheetDialogFragment(), View.OnClickListener {

    val findClinicButton: Button by fragmentView(ToolbarResourceIds.ocd_findClinicButton)
    val ixbeDexButton: Button by fragmentView(ToolbarResourceIds.ocd_ixbeDexButton)

    /**
     * Resolved from the fragment's Koin scope on first use, which is the first button click.
     */
    private val viewModel: Navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope(this).get()
    }

    override fun onClick(view: View?) {
        dismiss()
        // findClinicButton maps to FIND_MY_CLINIC and ixbeDexButton to SELECT_CLINIC. Any other id
        // only dismisses.
        when (view?.id) {
            ToolbarResourceIds.ocd_findClinicButton ->
                viewModel.navigate(Navigator.Screen.ClinicSelect(requireActivity(), type = ClinicSearchMode.FIND_MY_CLINIC))

            ToolbarResourceIds.ocd_ixbeDexButton ->
                viewModel.navigate(Navigator.Screen.ClinicSelect(requireActivity(), type = ClinicSearchMode.SELECT_CLINIC))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(ItemLayoutRes.onboarding_clinic_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        findClinicButton.setOnClickListener(this)
        ixbeDexButton.setOnClickListener(this)
    }
}

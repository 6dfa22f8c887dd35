package me.ondoc.patient.features.clinics.privacy.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.addOnEndOfListListener
import app.ui.util2.setupToolbar
import clinic.groups.ClinicGroupsViewModel
import clinic.groups.ClinicGroupsViewModelImpl
import clinic.navigation.PrivacyDestination
import clinics.ui.ClinicGroupAdapter
import databinding.FragmentClinicPrivacyDetailsBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import privacy.R
import screen.navigation.BindingScreen

/**
 * The clinic groups that see the patient's data (the graph's start in the default mode); a group opens its privacy
 * details. It uses the details' layout: the app bar, the error panel with its retry and the list.
 */
class ClinicGroupsFragment :
    BindingScreen<FragmentClinicPrivacyDetailsBinding, PrivacyDestination>(
        R.layout.fragment_clinic_privacy_details,
        FragmentClinicPrivacyDetailsBinding::bind,
    ) {

    private val viewModel: ClinicGroupsViewModel by viewModel<ClinicGroupsViewModelImpl>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ClinicGroupAdapter(
            { item, sharedElement -> viewModel.dispatch(ClinicGroupsViewModel.Navigate(item.clinic, sharedElement)) },
            { viewModel.dispatch(ClinicGroupsViewModel.Retry) },
        )
        with(binding) {
            appbarLayout.setupToolbar(
                title = R.string.settings_sharing_privacy_clinics,
                config = ToolbarNavConfig(onNavigationClick = { viewModel.dispatch(ClinicGroupsViewModel.Back) }),
            )
            state.btnRetry.setOnClickListener { viewModel.dispatch(ClinicGroupsViewModel.Retry) }
            rvPrivacyDetails.adapter = adapter
            // Reaching the end of the list asks the view model for the next page.
            rvPrivacyDetails.addOnEndOfListListener { viewModel.dispatch(ClinicGroupsViewModel.ViewImpression) }

            viewModel.state
                .onEach { viewState ->
                    // The error panel shows only for a failed first page; an empty list shows no rows.
                    adapter.submitList((viewState as? ClinicGroupsViewModel.State.Loaded)?.items.orEmpty())
                    state.root.isVisible = viewState is ClinicGroupsViewModel.State.Error
                    rvPrivacyDetails.isVisible = viewState !is ClinicGroupsViewModel.State.Error
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
}

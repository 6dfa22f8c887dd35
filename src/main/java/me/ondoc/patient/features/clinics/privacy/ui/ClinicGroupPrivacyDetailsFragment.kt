/*
 * Shows the access and privacy settings of a clinic group or branch as a list, and turns each user
 * action into a dispatch to the view model. The view model's parameter comes from the host
 * activity's intent mode and the screen destination. Collected state drives the list, the error
 * panel and the loading dialog, while one-off effects open bottom sheets or a snackbar. Store rows
 * are mapped to adapter rows on the way in, and branch rows are mapped back before they are
 * dispatched.
 */
package me.ondoc.patient.features.clinics.privacy.ui

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar

import clinics.ui.ClinicAccessAdapter
import clinic.access.MisIdentifier
import clinic.groups.ClinicAccessItem
import clinic.groups.ErrorResult.ViewItem
import model.MisIdentifier.Owner

import app.ui.common.LoadingDialog as ReferralState
import common.StringRes

import databinding.FragmentClinicPrivacyDetailsBinding

import clinic.groups.ErrorResult.ClinicLoaded as AccessInfoTouched
import clinic.groups.ErrorResult as ClinicsPrivacyDetailsViewModel
import clinic.groups.ClinicsPrivacyDetailsViewModelImpl
import clinic.groups.ErrorResult.RetryLoad as LoadMore
import clinic.groups.ErrorResult.ReducerScope as NavigateBack
import clinic.groups.ErrorResult.DetailsBinding as OpenConnectionCode
import clinic.groups.ErrorResult.LoadMore as Retry
import clinic.groups.ErrorResult.DetailsShimBinding as ToggleAccessLevel
import clinic.groups.ErrorResult.UnlinkClinic as UnlinkConfirmed
import clinic.groups.ErrorResult.MisLoaded as UnlinkRequested
import clinic.groups.ErrorResult.UnlinkRequest
import clinic.groups.UnlinkType

import app.fragments.LambdaFragmentFactory

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import me.ondoc.platform.config.JsonConfig

import clinic.models.AccessType
import clinic.models.toAccessType
import clinic.navigation.PrivacyDestination as Destination

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import privacy.R

import app.navigation7.Navigator.Screen.ClinicsPrivacy

import screen.navigation.BindingScreen

import app.ui.util2.ToolbarNavConfig
import app.ui.util2.addOnEndOfListListener
import app.ui.util2.setupToolbar
import app.ui.util2.showDialogFragment as showBottomSheet

/**
 * The layout and its bind function go to BindingScreen, which supplies binding and destination to
 * the code below.
 */
class ClinicGroupPrivacyDetailsFragment :
    BindingScreen<FragmentClinicPrivacyDetailsBinding, Destination>(
        R.layout.fragment_clinic_privacy_details,
        FragmentClinicPrivacyDetailsBinding::bind,
    ) {

    /**
     * Only its isShowCompanyInsteadOfClinic flag is read, and it is passed once to the adapter.
     */
    private val config by inject<JsonConfig>()

    /**
     * Lazy because requireContext throws before the fragment is attached, so the dialog is built
     * on first use from a view callback.
     */
    private val loader by lazy { ReferralState(requireContext()) }

    /**
     * The Koin delegate runs this block on first access, so the intent and destination are read
     * then and not at construction. The chosen mode picks the one Clinic value passed as the view
     * model's parameter.
     */
    val viewModel: ClinicsPrivacyDetailsViewModel by viewModel<ClinicsPrivacyDetailsViewModelImpl> {
        parametersOf(
            when (val mode =
                requireActivity().intent.getParcelableExtra<ClinicsPrivacy.Mode>("MODE_KEY")) {
                // A group opened from the list: the header shows the group's name. The screen's
                // destination must be a PrivacyDestination.Clinics.ClinicGroup, or the cast throws.
                ClinicsPrivacy.Mode.Default -> (destination as Destination.Clinics.ClinicGroup).let {
                    // The extra is null here, so toAccessItem later renders the header's affiliate
                    // text as an empty string through orEmpty.
                    Destination.Destination.Clinic(id = it.clinicGroupId, name = it.name, access = AccessType.BASIC, extra = null)
                }

                // A branch's link carries no access level: the header shows the basic one.
                is ClinicsPrivacy.Mode.PrivacyDetailsForBranch -> Destination.Destination.Clinic(
                    id = mode.id,
                    name = mode.clinicsName,
                    access = AccessType.BASIC,
                    extra = mode.clinicAddress,
                )

                // Opening the screen without the MODE_KEY extra throws an IllegalStateException
                // with this message.
                null -> error("Required mode is missing")
            }
        )
    }

    /**
     * The default fragment factory can only call a no-argument constructor. This factory lets the
     * child fragment manager rebuild an UnlinkConfirmationSheet with working callbacks when it is
     * restored from saved state. The false and true deleteData flags match the sheet built for the
     * ShowMis effect below.
     */
    private fun registerChildFragmentFactory() {
        childFragmentManager.fragmentFactory = LambdaFragmentFactory.build {
            factories.put(
                UnlinkConfirmationSheet::class.java,
                {
                    UnlinkConfirmationSheet(
                        onDisableOnlyConfirmed = {
                            viewModel.dispatch(
                                UnlinkConfirmed(
                                    deleteData = false,
                                    type = it
                                )
                            )
                        },
                        onDisableAndDeleteConfirmed = {
                            viewModel.dispatch(
                                UnlinkConfirmed(
                                    deleteData = true,
                                    type = it
                                )
                            )
                        },
                    )
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate, because super.onCreate restores child fragments and
        // uses whichever factory is set at that moment.
        registerChildFragmentFactory()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Hides the dialog so it does not outlive the view. If the loader was never used, this
        // first access creates it.
        loader.setLoading(false)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callbacks are positional and must keep the adapter constructor's order. In turn they
        // unlink one MIS by id, open the connection code, toggle a branch's access, show access
        // info, unlink the whole group and retry. Branch rows are converted back to store items
        // with toBranchItem.
        val adapter = ClinicAccessAdapter(
            config.isShowCompanyInsteadOfClinic,
            { viewModel.dispatch(UnlinkRequested(UnlinkRequest(UnlinkType.Mis(it.mis.id)))) },
            { viewModel.dispatch(OpenConnectionCode(requireContext())) },
            { viewModel.dispatch(ToggleAccessLevel(it.toBranchItem())) },
            { viewModel.dispatch(AccessInfoTouched(it.toBranchItem())) },
            { viewModel.dispatch(UnlinkRequested(UnlinkRequest(UnlinkType.Group))) },
            { viewModel.dispatch(Retry) }
        )
        setupViews(adapter)
        subscribeToViewModel(adapter)
    }

    fun setupViews(adapter: ClinicAccessAdapter) {
        with(binding) {
            appbarLayout.setupToolbar(
                title = StringRes.access_setting,
                config = ToolbarNavConfig(
                    onNavigationClick = { viewModel.dispatch(NavigateBack) }
                ))
            // The error panel's button sends the same action as the adapter's retry row.
            state.btnRetry.setOnClickListener { viewModel.dispatch(Retry) }
            rvPrivacyDetails.setAdapter(adapter)
            // Reaching the end of the list asks the view model for the next page.
            rvPrivacyDetails.addOnEndOfListListener { viewModel.dispatch(LoadMore) }
        }
    }

    /**
     * Returns the job of the effects collection only, because that is the with block's last
     * expression. Both collections run in the view lifecycle scope, so they stop when the view is
     * destroyed.
     */
    fun subscribeToViewModel(adapter: ClinicAccessAdapter): Job =
        with(binding) {
            viewModel.state
                .onEach { viewState ->
                    when (viewState) {
                        // On error the list is emptied and hidden, the retry panel is shown and
                        // the dialog is dismissed. The old rows do not reappear when Content
                        // arrives, because Content submits a fresh list.
                        ClinicsPrivacyDetailsViewModel.ViewState.Error -> {
                            adapter.submitList(emptyList())
                            rvPrivacyDetails.isVisible = false
                            state.root.isVisible = true
                            loader.setLoading(false)
                        }
                        is ClinicsPrivacyDetailsViewModel.ViewState.Content -> {
                            // The list stays visible while isLoading shows the dialog over it, so
                            // a page load keeps the rows already shown.
                            adapter.submitList(viewState.items.map { it.toAccessItem() })
                            rvPrivacyDetails.isVisible = true
                            state.root.isVisible = false
                            loader.setLoading(viewState.isLoading)
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.effects
                .onEach { effect ->
                    when (effect) {
                        is ClinicsPrivacyDetailsViewModel.ViewEffect.ShowClinic -> {
                            // The clinic's access type is converted before the info sheet is shown
                            // over this fragment.
                            AccessRightsInfoSheet.newInstance(effect.clinic.accessType.toAccessType()).showBottomSheet(this@ClinicGroupPrivacyDetailsFragment)
                        }
                        is ClinicsPrivacyDetailsViewModel.ViewEffect.ShowMis -> {
                            // Built with the same dispatching callbacks as the factory version, so
                            // a sheet that is shown now and one that is restored later both send
                            // the same UnlinkConfirmed actions.
                            UnlinkConfirmationSheet
                                .newInstance(
                                    unlinkType = effect.identifier,
                                    onDisableOnlyConfirmed = {
                                        viewModel.dispatch(
                                            UnlinkConfirmed(
                                                deleteData = false,
                                                type = it
                                            )
                                        )
                                    },
                                    onDisableAndDeleteConfirmed = {
                                        viewModel.dispatch(
                                            UnlinkConfirmed(
                                                deleteData = true,
                                                type = it
                                            )
                                        )
                                    },
                                )
                                .showBottomSheet(this@ClinicGroupPrivacyDetailsFragment)
                        }
                        is ClinicsPrivacyDetailsViewModel.ViewEffect.ShowError -> {
                            // The effect's message is shown briefly on the screen's root view.
                            Snackbar.make(binding.root, effect.message, Snackbar.LENGTH_SHORT).show()
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
}

// The store's rows as the access list draws them: the group, its MIS identifiers, the branches' access, the unlink.
private fun ViewItem.toAccessItem(): ClinicAccessItem = when (this) {
    is ViewItem.Header -> ClinicAccessItem.ClinicHeader(name, ClinicAccessItem.ClinicHeader.Affiliates.Text(extra.orEmpty()), null)
    // The divider becomes the "data from clinics" section row.
    ViewItem.Divider -> ClinicAccessItem.DataFromClinics
    is ViewItem.MisItem -> ClinicAccessItem.MisDisconnect(
        MisIdentifier(mis.id, (mis.owner as? Owner.Clinic)?.let { MisIdentifier.Scope.Single(it.clinic) } ?: MisIdentifier.Scope.AllSubsidiaries),
    )
    // Both store loaders collapse into the same Loading row.
    ViewItem.MisLoader, ViewItem.ClinicLoader -> ClinicAccessItem.Loading
    ViewItem.AddMis -> ClinicAccessItem.ConnectionCode
    ViewItem.AddClinic -> ClinicAccessItem.AccessClinics
    is ViewItem.ClinicBranchItem -> ClinicAccessItem.AccessLevel(id, name, accessType.toAccessType())
    ViewItem.ClinicAdd -> ClinicAccessItem.ClinicDisconnect
    // The store's error row becomes the adapter's Retry row, whose callback dispatches Retry.
    ViewItem.ErrorItem -> ClinicAccessItem.Retry
}

/**
 * Used by the toggle and info callbacks. The address extra is set to null, so only id, name and
 * access level survive the round trip.
 */
private fun ClinicAccessItem.AccessLevel.toBranchItem() = ViewItem.ClinicBranchItem(clinicId, clinicName, accessLevel.toAccessType(), null)

/*
 * Shows the vaccination request form as a fragment that draws what the view model's state says and
 * sends user events back to it. onViewCreated sets up the toolbar, the clinic and home location
 * tabs, the tinted markers and a Compose info block. It then collects the view model's state and
 * effect flows for as long as the view exists. The state decides which group is visible, which tab
 * is selected and what the bottom button does. The button opens a confirmation dialog that
 * dispatches the submit event, and in the closed state the button finishes the activity.
 */
package me.ondoc.patient.features.emc.vaccination.ui

import analytics.Analytics
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import app.ui.common.ThemeProvider
import base.ExpiredTimeState as BaseBindingFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.utils.EmptyTabSelectedListener
import app.ui.marker.EmptyMarker
import me.ondoc.patient.R
import me.ondoc.patient.features.emc.vaccination.databinding.FragmentVaccinationRequestBinding
import me.ondoc.platform.config.JsonConfig
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.vaccination.request.OnLocationSelected
import app.vaccination.request.OnOtherLocationSelected
import app.vaccination.request.OnSubmitClicked
import app.vaccination.request.RequestViewModelBase
import app.vaccination.request.RequestViewModelBase.CtaButtonState
import app.vaccination.request.RequestViewModelBase.Effect
import app.vaccination.request.RequestViewModelBase.State
import app.vaccination.request.EmcVaccinationRequestViewModelImpl as VaccinationRequestViewModelImpl
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.bindLoadingButton as bindButton
import app.ui.util2.setupToolbar
import app.ui.util2.showLoading

class EmcVaccinationRequestFragment : BaseBindingFragment<FragmentVaccinationRequestBinding>(
    R.layout.fragment_vaccination_request,
    FragmentVaccinationRequestBinding::bind
) {

    private val jsonConfig: JsonConfig by inject()
    /**
     * Declared as the base type but created by Koin as the vaccination implementation. It is
     * scoped to this fragment, so it outlives a recreated view.
     */
    private val viewModel: RequestViewModelBase by viewModel<VaccinationRequestViewModelImpl>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The views are set up first, so the tab texts and the tab listener already exist when the
        // first state selects a tab.
        setupViews()
        subscribeToViewModel()
    }

    /**
     * Both collections run in the view lifecycle scope and stop when the view is destroyed. The
     * returned Job belongs only to the effect collection, because that is the last expression in
     * the block.
     */
    private fun subscribeToViewModel(): Job {
        return with(binding) {
            viewModel.state.onEach {
                // Animates the visibility and button changes made below in the same frame.
                TransitionManager.beginDelayedTransition(root)

                when (it) {
                    is State.RequestForm -> {
                        grStateForm.visibility = View.VISIBLE
                        grStateComlete.visibility = View.GONE

                        // Default maps to tab 0 (clinic) and Alternate to tab 1 (home). Selecting
                        // a tab that is not already selected also runs the listener from
                        // setupViews, which logs an event and dispatches the matching event.
                        // checkNotNull throws if the layout has fewer than two tabs.
                        when (it.location) {
                            EmptyMarker.Default -> checkNotNull(tabsContainer.tabLayout.getTabAt(0)).select()
                            EmptyMarker.Alternate -> checkNotNull(tabsContainer.tabLayout.getTabAt(1)).select()
                        }

                        // Idle binds a button that opens the confirmation dialog instead of
                        // submitting straight away. Loading switches the same layout to its
                        // loading look until the next state arrives.
                        when (it.ctaButtonState) {
                            CtaButtonState.CtaButtonStateIdle -> ctaLayout.bindButton(R.string.make_an_appointment) {
                                launchConfirmDialog()
                            }
                            CtaButtonState.CtaButtonStateLoading -> ctaLayout.showLoading()
                        }
                    }
                    // The completion group replaces the form, and the same button layout is
                    // rebound so that it finishes the hosting activity.
                    State.Closed -> {
                        grStateForm.visibility = View.GONE
                        grStateComlete.visibility = View.VISIBLE

                        ctaLayout.bindButton(R.string.ok) {
                            requireActivity().finish()
                        }
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            viewModel.effect.onEach {
                when (it) {
                    is Effect.ShowGeneralError -> {
                        // Falls back to the general error text when the effect has no message.
                        Snackbar.make(
                            binding.root,
                            it.message ?: this@EmcVaccinationRequestFragment.getText(R.string.error_general),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun setupViews() {
        binding.run {
            appbarLayout.setupToolbar(
                R.string.emc_vaccination_title,
                ToolbarNavConfig({ requireActivity().finish() })
            )

            // Tab 0 is the clinic and tab 1 is home. The layout must already contain both tabs, or
            // checkNotNull throws, and any other position reaching the listener raises an error.
            tabsContainer.tabLayout.run {
                checkNotNull(getTabAt(0)).setText(R.string.emc_vaccination_place_clinic)
                checkNotNull(getTabAt(1)).setText(R.string.emc_vaccination_place_home)

                addOnTabSelectedListener(object : EmptyTabSelectedListener() {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        when (tab.position) {
                            0 -> {
                                // Both branches log the same event with the tab's visible text, so
                                // in analytics the two tabs differ only by that text.
                                Analytics.logEvent("Main screen service tab click", mapOf(
                                    "source" to "Здоровье",
                                    "tab" to tab.text,
                                    "service name" to getString(R.string.emc_vaccination_title)
                                ))
                                viewModel.dispatch(OnLocationSelected)
                            }
                            1 -> {
                                Analytics.logEvent("Main screen service tab click", mapOf(
                                    "source" to "Здоровье",
                                    "tab" to tab.text,
                                    "service name" to getString(R.string.emc_vaccination_title)
                                ))
                                viewModel.dispatch(OnOtherLocationSelected)
                            }
                            else -> error("Unexpected Tab")
                        }
                    }
                })
            }
            // Color.parseColor throws IllegalArgumentException if the configured string is not a
            // valid color, which would stop view setup. All three markers share one tint list.
            val colorStateList = ColorStateList.valueOf(Color.parseColor(jsonConfig.emcmosStatusColorGold))
            markerFirst.backgroundTintList = colorStateList
            markerSecond.backgroundTintList = colorStateList
            markerThird.backgroundTintList = colorStateList

            composeView.run {
                // Disposes the composition when the view tree's lifecycle is destroyed, which ties
                // the Compose content to the fragment's view and not to the fragment itself.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    VaccinationRequestInfo()
                }
            }
        }
    }

    private fun launchConfirmDialog() {
        // The theme resource is fetched from Koin each time the dialog opens. Both buttons log a
        // popup click with their own label and close the dialog, but only confirm dispatches
        // OnSubmitClicked to the view model.
        AlertDialog.Builder(requireContext(), get<ThemeProvider>().themeResId).run {
            setTitle(R.string.emc_vaccination_confirm_title)
            setMessage(R.string.emc_vaccination_confirm_desc)
            setPositiveButton(R.string.confirm) { _, _ ->
                Analytics.logEvent("Main screen service popup click", mapOf(
                    "source" to "Здоровье",
                    "button name" to getString(R.string.confirm)
                ))
                viewModel.dispatch(OnSubmitClicked)
            }
            setNegativeButton(R.string.cancel) { _, _ ->
                Analytics.logEvent("Main screen service popup click", mapOf(
                    "source" to "Здоровье",
                    "button name" to getString(R.string.cancel)
                ))
            }
            create()
        }.show()
    }
}

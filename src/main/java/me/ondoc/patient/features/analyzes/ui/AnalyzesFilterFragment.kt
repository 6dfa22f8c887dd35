/*
 * Shows the analyses filter screen, sends each user action to the view model as an event and
 * redraws the controls from the view model's state stream. The view model is built from the
 * filters already applied, held in the destination. onViewCreated wires the click and check
 * listeners first, then starts collecting state. User input only becomes an event, and every
 * visible value is set from the emitted state.
 */
package me.ondoc.patient.features.analyzes.ui

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import app.analyzes.destination.Destination
import analyzes.filter.AnalyzesFilterViewModelImpl
import analyzes.filter.ComplexUpdated
import analyzes.filter.FilterViewModel
import analyzes.filter.OpenAnalyze
import analyzes.filter.OpenAnalyzes
import analyzes.filter.OpenBodySystems
import analyzes.filter.OpenDiseases
import analyzes.filter.PatientTypeUpdated
import analyzes.filter.ResetBodySystemsEvent
import analyzes.filter.ResetDiseasesEvent
import analyzes.filter.ResetFilterEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import analyzes.di.LayoutIds
import me.ondoc.patient.features.analyzes.databinding.FragmentAnalyzesFilterBinding
import app.pricing.PatientType
import app.navigation8.withSharedElement
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import res.DrawableRes
import res.PluralRes
import res.StringRes
import screen.navigation.BindingScreen
import screen.navigation.setFragmentTransitionClickListener
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.setupToolbar

/**
 * The binding is created from the view by the bind factory for the given layout id, and the typed
 * destination supplies the starting filters.
 */
class AnalyzesFilterFragment : BindingScreen<FragmentAnalyzesFilterBinding, Destination.Filter>(
    layoutId = LayoutIds.fragment_analyzes_filter,
    vbFactory = FragmentAnalyzesFilterBinding::bind,
) {

    /**
     * Koin creates this lazily on first access and passes destination.appliedFilters as its
     * parameter. Callers only see the FilterViewModel interface, so the state and event types come
     * from that contract.
     */
    val viewModel: FilterViewModel by viewModel<AnalyzesFilterViewModelImpl> { parametersOf(destination.appliedFilters) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached before collection starts, so the first emitted state already
        // finds every view wired.
        bindViews()
        subscribeToViewModel()
    }

    private fun bindViews() {
        binding.appbarLayout.setupToolbar(
            title = StringRes.filter,
            config = ToolbarNavConfig(
                onNavigationClick = { viewModel.onEvent(ResetBodySystemsEvent) },
                navigationIconId = DrawableRes.ic_close
            )
        )
        binding.clearFilterText.setOnClickListener(::onClearClick)
        // Each selector button sends its open event wrapped with the clicked view as a shared
        // element, so the next screen can animate from that button.
        binding.btnCityFilter.setFragmentTransitionClickListener(this) {
            viewModel.onEvent(withSharedElement(OpenAnalyze, it))
        }
        binding.btnAnalyzesCategories.setFragmentTransitionClickListener(this) {
            viewModel.onEvent(withSharedElement(OpenAnalyzes, it))
        }
        binding.btnDiseases.setFragmentTransitionClickListener(this) {
            viewModel.onEvent(withSharedElement(OpenDiseases, it))
        }
        binding.btnBodySystems.setFragmentTransitionClickListener(this) {
            viewModel.onEvent(withSharedElement(OpenBodySystems, it))
        }
        binding.applyFilterLayout.button.setOnClickListener(::onSearchClick)
        // Called as a binding extension so the radio ids can be compared without repeating
        // binding.
        binding.patientTypeGroup.setOnCheckedChangeListener { group, id -> binding.onGenderChecked(group, id) }
        binding.complexCheckBox.setOnCheckedChangeListener(::onCheckboxChanged)
    }

    private fun onClearClick(view: View) {
        viewModel.onEvent(ResetFilterEvent)
    }

    private fun onSearchClick(view: View) {
        viewModel.onEvent(ResetDiseasesEvent)
    }

    /**
     * Maps the checked radio id to a patient type. Any id not matching the children, men or women
     * radios falls to ALL, including the all-patients radio and -1 when the group is cleared.
     */
    private fun FragmentAnalyzesFilterBinding.onGenderChecked(group: RadioGroup, radioIndex: Int) {
        val patientType = when (radioIndex) {
            childrenRadio.id -> PatientType.CHILDREN
            menRadio.id -> PatientType.MALE
            womenRadio.id -> PatientType.FEMALE
            else -> PatientType.ALL
        }
        viewModel.onEvent(PatientTypeUpdated(patientType))
    }

    private fun onCheckboxChanged(button: CompoundButton, isChecked: Boolean) {
        viewModel.onEvent(ComplexUpdated(isChecked))
    }

    /**
     * Collects in the view lifecycle scope, so collection stops when the view is destroyed and
     * restarts with a new view. onViewCreated ignores the returned Job.
     */
    private fun subscribeToViewModel(): Job {
        return viewModel.state
            .onEach { state ->
                binding.clearFilterText.isEnabled = state.canClear
                binding.btnCityFilter.text = state.selectedCity.name
                binding.btnCityFilter.isEnabled = state.canChangeCity
                // Other patient type values leave the radios as they are.
                when (state.patientType) {
                    // Checking a radio in code also fires the group listener, so each state that
                    // sets a radio sends PatientTypeUpdated with that same type back to the view
                    // model.
                    PatientType.ALL -> binding.allPatientsRadio.isChecked = true
                    PatientType.CHILDREN -> binding.childrenRadio.isChecked = true
                    PatientType.MALE -> binding.menRadio.isChecked = true
                    PatientType.FEMALE -> binding.womenRadio.isChecked = true
                    else -> {

                    }
                }
                // Setting the checkbox likewise fires its listener and sends ComplexUpdated with
                // the shown value.
                binding.complexCheckBox.isChecked = state.isComplex

                when (val categoriesFilterState = state.categoriesFilterState) {
                    is FilterViewModel.CategoryAction.CategoriesSelected -> {
                        // With qty 3 this picks the plural form for 3 and puts 3 into it. A qty of
                        // 0 or less shows the same select text as the cleared state.
                        binding.btnAnalyzesCategories.text = if (categoriesFilterState.qty > 0) {
                            resources.getQuantityString(
                                PluralRes.analyzes_showcase_category_number,
                                categoriesFilterState.qty,
                                categoriesFilterState.qty
                            )
                        } else {
                            getString(StringRes.select)
                        }
                    }

                    FilterViewModel.CategoryAction.CategoriesCleared -> {
                        binding.btnAnalyzesCategories.text = getString(StringRes.select)
                    }
                }

                when (val diseasesFilterState = state.diseasesFilterState) {
                    is FilterViewModel.DiseaseAction.DiseasesSelected -> {
                        // Diseases follow the same rule as categories, using their own plural
                        // resource.
                        binding.btnDiseases.text = if (diseasesFilterState.qty > 0) {
                            resources.getQuantityString(
                                PluralRes.analyzes_showcase_disease_number,
                                diseasesFilterState.qty,
                                diseasesFilterState.qty
                            )
                        } else {
                            getString(StringRes.select)
                        }
                    }

                    FilterViewModel.DiseaseAction.DiseasesCleared -> {
                        binding.btnDiseases.text = getString(StringRes.select)
                    }
                }

                when (val bodySystemState = state.bodySystemsFilterState) {
                    is FilterViewModel.SystemAction.SystemSelected -> {
                        // Body systems use the same count rule, so a selection of zero reads the
                        // same as no selection.
                        binding.btnBodySystems.text = if (bodySystemState.qty > 0) {
                            resources.getQuantityString(
                                PluralRes.analyzes_showcase_system_number,
                                bodySystemState.qty,
                                bodySystemState.qty
                            )
                        } else {
                            getString(StringRes.select)
                        }
                    }

                    FilterViewModel.SystemAction.SystemsCleared -> {
                        binding.btnBodySystems.text = getString(StringRes.select)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}

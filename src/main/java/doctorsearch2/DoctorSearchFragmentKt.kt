/*
 * Builds the doctor and specialization search screen as a Compose wrapper around a view-binding
 * layout. On the first pass for each inflated binding, the composable logs analytics, creates the
 * list adapter, wires the views and toolbar, and starts collecting the view model's flows. User
 * input goes one way, as events dispatched to ClinicSearchViewModel. The view model answers
 * through its state, which redraws the search bar and the list, and through its effects, which
 * become snackbars or calls to the caller's callbacks. The same has-doctors-or-filter test picks
 * the title and texts in three places.
 */
package doctorsearch2

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import doctorsearch.vm.ClinicSearchViewModel
import doctorsearch.vm.DoctorListItem
import doctorsearch.vm.OnBack
import doctorsearch.vm.OnBottomListReached
import doctorsearch.vm.OnClearSearch
import doctorsearch.vm.OnDoctorClick
import doctorsearch.vm.OnRetryClick
import doctorsearch.vm.OnSpecializationClick
import doctorsearch.vm.OnFavoriteClick
import doctorsearch.vm.OnSearchQueryChanged
import doctorsearch.vm.ClinicSearchViewModel.Command.TorvoVo as DispatchDoctorSelectionCommand
import doctorsearch.vm.ClinicSearchViewModel.Command.SelectSpecialization as DispatchSpecializationSelectionCommand
import doctorsearch.vm.ClinicSearchViewModel.Command.OpenChatRoom as OpenChatRoomCommand
import doctorsearch.vm.ClinicSearchViewModel.Command.ShowError as ShowGeneralErrorCommand
import doctorsearch.vm.ClinicSearchViewModel.ListState
import doctorsearch.vm.ClinicSearchViewModel.SearchBarState.Disabled as DisabledSearchBarState
import doctorsearch.vm.ClinicSearchViewModel.SearchBarState.Empty as EmptySearchBarState
import doctorsearch.vm.ClinicSearchViewModel.SearchBarState.Active as NonEmptySearchBarState
import doctorsearch.vm.ClinicSearchViewModel.SearchBarState.Status.Idle as CanClearFieldState
import doctorsearch.vm.ClinicSearchViewModel.SearchBarState.Status.Loading as LoadingFieldState
import app.doctor.model.DoctorLegacyModel
import app.navigation7.Navigator
import app.navigation7.Navigator.Screen
import app.navigation8.withSharedElement
import app.ui.ext.updateLayoutParams
import app.common.addBlockTextWatcher
import app.ui.util2.ToolbarMenuConfig
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.bindFocusIconChange
import app.ui.util2.addOnEndOfListListener as onEndOfListReached
import app.ui.util2.setupToolbar
import app.ui.util2.setTextIfChanged as updateText
import app.doctors.DoctorsAdapter
import app.di2.UrlHolder
import icons.R as IconsR
import me.ondoc.patient.R
import me.ondoc.patient.features.doctor.search.R as SearchR
import me.ondoc.patient.features.doctor.search.databinding.FragmentDoctorSearchBinding
import me.ondoc.data.models.ChatRoomModel
import org.koin.compose.koinInject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Holds two string resource ids, the empty-list message and the search field hint, which initViews
 * chooses together.
 */
data class DisplayTexts(val emptyText: Int, val newDoctorLabel: Int)


/**
 * Takes its collaborators as factories and callbacks, so navigation to a chat room or after a
 * doctor or specialization selection is left to the caller.
 */
@Composable
public fun DoctorSearchCompose(
    source: String?,
    getViewModel: () -> ClinicSearchViewModel,
    getActivityNavigation: () -> Navigator,
    getDrawablesCache: () -> MutableMap<String, Drawable>,
    setLoadingDialogVisibility: (Boolean) -> Unit,
    onInflated: (FragmentDoctorSearchBinding) -> Unit,
    navigateToChatRoom: (ChatRoomModel) -> Unit,
    dispatchDoctorSelected: (DoctorLegacyModel, String) -> Unit,
    dispatchSpecializationSelected: (DoctorListItem.SpecializationItem) -> Unit,
) {
    /**
     * getViewModel and the next two factories are called only on the first composition. Later
     * recompositions reuse the remembered results even if the lambdas passed in change.
     */
    val viewModel = remember { getViewModel() }
    val activityNavigation = remember { getActivityNavigation() }
    val drawablesCache = remember { getDrawablesCache() }
    val lifecycleOwner = LocalLifecycleOwner.current
    /**
     * A one-slot array is remembered as a plain mutable box holding the binding last set up.
     * Writing to it does not trigger recomposition, unlike Compose state.
     */
    val boundBinding = remember { arrayOfNulls<FragmentDoctorSearchBinding>(1) }

    /**
     * UrlHolder comes from Koin. Its url is read later, at the moment each doctor selection effect
     * arrives.
     */
    val urlHolder = koinInject<UrlHolder>()
    /**
     * The block after inflation runs once the binding is inflated and again on each recomposition,
     * so the setup below is guarded to run only once for each inflated view.
     */
    AndroidViewBinding(factory = FragmentDoctorSearchBinding::inflate) {
        // Called on every run of this block and before the guard, so the caller receives the
        // binding on each update, not only on setup.
        onInflated(this)
        // The comparison is by identity. A newly inflated binding is a different object, so setup
        // repeats for it, while updates to the same view return here.
        if (boundBinding[0] === this) return@AndroidViewBinding
        boundBinding[0] = this

        // --- Analytics ---
        if (source != null) {
            // Logged once per set-up binding and only when a source was passed. The same source is
            // also attached to the specialization-select event below.
            analytics.Analytics.logEvent(
                "Specialist search screen view",
                mapOf("source" to source)
            )
        }

        // --- Adapter ---
        val adapter = DoctorsAdapter(
            drawablesCache = drawablesCache,
            onSpecializationClicked = { specialization, sharedElement ->
                viewModel.dispatch(OnSpecializationClick(specialization).withSharedElement(sharedElement))
                if (source != null) {
                    analytics.Analytics.logEvent("Specialist type select", mapOf(
                        "specialist type" to specialization.name,
                        "source" to source
                    ))
                }
            },
            onDoctorClicked = { specialization, sharedElement ->
                viewModel.dispatch(OnDoctorClick(specialization).withSharedElement(sharedElement))
            },
            onPageLoadRetryClicked = { viewModel.dispatch(OnRetryClick) },
            onDoctorFavorite = { viewModel.dispatch(OnFavoriteClick(it)) },
        )
        // Views and toolbar are wired first, then the state and effect flows are collected. Both
        // calls take the same adapter instance, so lists submitted by the state collector reach
        // the RecyclerView wired here.
        bindContent(
            this,
            adapter,
            viewModel,
            activityNavigation,
        )
        subscribeToViewModel(
            this,
            adapter,
            viewModel,
            lifecycleOwner,
            urlHolder,
            setLoadingDialogVisibility,
            navigateToChatRoom,
            dispatchDoctorSelected,
            dispatchSpecializationSelected
        )
    }
}

private fun bindContent(
    dataBinding: FragmentDoctorSearchBinding,
    adapter: DoctorsAdapter,
    viewModel: ClinicSearchViewModel,
    activityNavigation: Navigator,
) {
    initToolbar(dataBinding, viewModel, activityNavigation)
    initViews(dataBinding, viewModel, activityNavigation)
    dataBinding.rvSearchResults.adapter = adapter
}

private fun initToolbar(
    dataBinding: FragmentDoctorSearchBinding,
    viewModel: ClinicSearchViewModel,
    activityNavigation: Navigator,
) {
    // The title becomes choose_specialization when the view model has doctors or a filter is on.
    // The search menu is added only when search is enabled, and its click navigates back directly,
    // while the navigation icon sends OnBack to the view model instead.
    dataBinding.appbarLayout.setupToolbar(
        title = if (viewModel.hasDoctors() || viewModel.isFilterEnabled()) R.string.choose_specialization else R.string.doctor_feed_search_doctor_title,
        config = ToolbarNavConfig(
            onNavigationClick = { viewModel.dispatch(OnBack) }
        ),
        menuConfig = if (viewModel.isSearchEnabled()) ToolbarMenuConfig(
            menuRes = SearchR.menu.search,
            onMenuClick = { activityNavigation.navigate(Screen.Back) }
        ) else null,
    )
}

/**
 * The clear icon routes here and sends OnClearSearch. The view argument is ignored and only
 * matches the click-listener shape.
 */
internal fun onAddDoctorClick(viewModel: ClinicSearchViewModel, @Suppress("UNUSED_PARAMETER") view: android.view.View) {
    viewModel.dispatch(OnClearSearch)
}

/**
 * Bound to the empty-state layout's button, so the error state offers a retry through
 * OnRetryClick.
 */
internal fun onBottomBarClick(viewModel: ClinicSearchViewModel, @Suppress("UNUSED_PARAMETER") view: android.view.View) {
    viewModel.dispatch(OnRetryClick)
}

/**
 * Navigates back through the navigator without involving the view model.
 */
internal fun onBackClick(activityNavigation: Navigator, @Suppress("UNUSED_PARAMETER") view: android.view.View) {
    activityNavigation.navigate(Screen.Back)
}

private fun initViews(
    dataBinding: FragmentDoctorSearchBinding,
    viewModel: ClinicSearchViewModel,
    activityNavigation: Navigator,
) {
    with(dataBinding) {
        // The condition is evaluated once, at setup, so later changes to hasDoctors or
        // isFilterEnabled do not update the hint. showEmptyState, however, re-picks the empty text
        // on each Empty state.
        DisplayTexts(
            emptyText = if (viewModel.hasDoctors() || viewModel.isFilterEnabled()) {
                R.string.specializations_not_found
            } else {
                R.string.we_did_not_find_doctors_for_parameters
            },
            newDoctorLabel = if (viewModel.hasDoctors() || viewModel.isFilterEnabled()) {
                R.string.search_specializations
            } else {
                R.string.search_doctors
            },
        ).run {
            tvEmptyText.setText(emptyText)
            searchLayout.setHint(newDoctorLabel)
            etSearchInput.bindFocusIconChange(searchLayout, IconsR.drawable.ic_search_gray)
        }
        // Every text change is forwarded as the whole current query string.
        etSearchInput.addBlockTextWatcher {
            viewModel.dispatch(OnSearchQueryChanged(it.toString()))
        }

        ivClear.setOnClickListener { onAddDoctorClick(viewModel, it) }

        // Move the input decorations down by the space the layout takes above the text field
        searchLayout.doOnLayout { layout ->
            (layout.height - etSearchInput.height).let { verticalOffset ->
                ivClear.updateLayoutParams<android.view.ViewGroup.MarginLayoutParams> { topMargin = verticalOffset }
                // These use the same offset as the clear icon above. For example, a search layout
                // 72 px tall around a 56 px input gives a 16 px top margin. doOnLayout runs this
                // once, and runs it immediately if the layout is already laid out.
                progressBar.updateLayoutParams<android.view.ViewGroup.MarginLayoutParams> { topMargin = verticalOffset }
                inputBackground.updateLayoutParams<android.view.ViewGroup.MarginLayoutParams> { topMargin = verticalOffset }
            }
        }

        // Once the search bar background is measured, the list's top padding is set to its height
        // so the first result starts below the bar. Left, right and bottom padding are kept as
        // they were.
        searchBarBackground.doOnLayout {
            rvSearchResults.run {
                setPadding(paddingLeft, searchBarBackground.height, paddingRight, paddingBottom)
            }
        }

        // Reaching the end of the list asks the view model for more results via
        // OnBottomListReached.
        rvSearchResults.onEndOfListReached { viewModel.dispatch(OnBottomListReached) }

        // Tabs and the bottom bar are hidden at setup, and nothing in this code shows them again.
        tabsLayout.isVisible = false
        layoutBottomBar.isVisible = false

        // Inside this block, members of the empty-state binding take precedence. So
        // btnAddNewDoctor here is that layout's button when it declares one, separate from the
        // outer button bound below.
        with(layoutEmptyState) {
            btnAddNewDoctor.setOnClickListener { onBottomBarClick(viewModel, it) }
        }

        // The outer add button navigates back. Its visibility is driven by canAddNewDoctor in
        // showEmptyState.
        btnAddNewDoctor.setOnClickListener { onBackClick(activityNavigation, it) }
    }
}

/**
 * Passing true gives a white, enabled box. Passing false gives the secondary gray color and
 * disables the layout, which only the disabled search bar state does.
 */
private fun FragmentDoctorSearchBinding.setSearchLayoutActive(value: Boolean) {
    if (value) {
        searchLayout.setBoxBackgroundColor(Color.WHITE)
        searchLayout.isEnabled = true
    } else {
        searchLayout.setBoxBackgroundColor(
            ContextCompat.getColor(searchLayout.context, R.color.uikit_secondary_gray)
        )
        searchLayout.isEnabled = false
    }
}

@Suppress("LongParameterList")
private fun subscribeToViewModel(
    dataBinding: FragmentDoctorSearchBinding,
    adapter: DoctorsAdapter,
    viewModel: ClinicSearchViewModel,
    lifecycleOwner: LifecycleOwner,
    urlHolder: UrlHolder,
    setLoadingDialogVisibility: (Boolean) -> Unit,
    navigateToChatRoom: (ChatRoomModel) -> Unit,
    dispatchDoctorSelected: (DoctorLegacyModel, String) -> Unit,
    dispatchSpecializationSelected: (DoctorListItem.SpecializationItem) -> Unit,
) {
    // Each emission repaints the screen from the whole state: first the loading dialog, then the
    // search bar, then the list. Collection runs in the lifecycle owner's lifecycleScope until
    // that owner is destroyed.
    viewModel.state.onEach { state ->
        setLoadingDialogVisibility.invoke(state.isLoading)

        // Hidden on every emission so that only showEmptyState with canAddNewDoctor true makes it
        // visible. For example, a SearchResultsState arriving after an Empty one leaves the button
        // hidden.
        dataBinding.btnAddNewDoctor.isVisible = false
        when (val searchBarState = state.searchBarState) {
            is EmptySearchBarState -> {
                dataBinding.ivClear.isVisible = false
                dataBinding.progressBar.isVisible = false
                // The Empty branch clears the field with setText, while the Active and Disabled
                // branches pass the state's text to the imported updateText helper.
                dataBinding.etSearchInput.setText("")
                dataBinding.setSearchLayoutActive(true)
            }
            is NonEmptySearchBarState -> {
                dataBinding.etSearchInput.updateText(searchBarState.query)
                dataBinding.setSearchLayoutActive(true)
                // Within an active query, the clear icon and the progress bar are never shown
                // together: Idle shows the icon and Loading shows the spinner.
                when (searchBarState.status) {
                    is CanClearFieldState -> {
                        dataBinding.ivClear.isVisible = true
                        dataBinding.progressBar.isVisible = false
                    }
                    is LoadingFieldState -> {
                        dataBinding.ivClear.isVisible = false
                        dataBinding.progressBar.isVisible = true
                    }
                }
            }
            is DisabledSearchBarState -> {
                dataBinding.etSearchInput.updateText(searchBarState.text)
                // The Disabled state still shows the state's text, but greys out and disables the
                // field, with neither clear icon nor spinner.
                dataBinding.setSearchLayoutActive(false)
                dataBinding.ivClear.isVisible = false
                dataBinding.progressBar.isVisible = false
            }
        }

        // The placeholder group and the empty-state layout are toggled so that at most one of them
        // shows. Every branch except SearchResultsState submits an empty list.
        when (val listState = state.listState) {
            is ListState.Empty -> showEmptyState(
                dataBinding,
                adapter,
                listState.canAddNewDoctor,
                if (viewModel.hasDoctors() || viewModel.isFilterEnabled()) {
                    R.string.specializations_not_found
                } else {
                    R.string.we_did_not_find_doctors_for_parameters
                }
            )
            is ListState.Error -> {
                // The error state uses the empty-state layout, whose button sends OnRetryClick,
                // rather than the text placeholder.
                dataBinding.grNoResultsPlaceholder.isVisible = false
                dataBinding.layoutEmptyState.root.isVisible = true
                adapter.submitList(emptyList())
            }
            is ListState.SearchResultsState -> {
                dataBinding.grNoResultsPlaceholder.isVisible = false
                dataBinding.layoutEmptyState.root.isVisible = false
                adapter.submitList(listState.items)
            }
            is ListState.NoSelection -> showEmptyState(
                dataBinding,
                adapter,
                canAddNewDoctor = false,
                emptyText = R.string.appointment_no_clinics_selected
            )
            is ListState.NoAvailableBranches -> showEmptyState(
                dataBinding,
                adapter,
                canAddNewDoctor = false,
                emptyText = R.string.appointment_no_clinics_visited
            )
        }
    }.launchIn(lifecycleOwner.lifecycleScope)

    // Effects are one-off commands, each handled purely by its side effect. A doctor selection
    // reads the current url from UrlHolder at that moment.
    viewModel.effects
        .onEach { command ->
            when (command) {
                is ShowGeneralErrorCommand -> Snackbar.make(
                    dataBinding.root,
                    command.message,
                    Snackbar.LENGTH_SHORT
                ).show()
                is DispatchDoctorSelectionCommand -> dispatchDoctorSelected(
                    command.doctor,
                    urlHolder.url
                )
                is OpenChatRoomCommand -> navigateToChatRoom(command.chatRoomModel)
                is DispatchSpecializationSelectionCommand -> dispatchSpecializationSelected(command.specialization)
            }
        }
        .launchIn(lifecycleOwner.lifecycleScope)
}

/**
 * Shared by the Empty, NoSelection and NoAvailableBranches states. It shows the text placeholder
 * with emptyText, hides the error layout, clears the list, and shows the add button only when
 * canAddNewDoctor is true.
 */
private fun showEmptyState(
    dataBinding: FragmentDoctorSearchBinding,
    adapter: DoctorsAdapter,
    canAddNewDoctor: Boolean,
    emptyText: Int
) {
    dataBinding.grNoResultsPlaceholder.isVisible = true
    dataBinding.layoutEmptyState.root.isVisible = false
    adapter.submitList(emptyList())
    dataBinding.btnAddNewDoctor.isVisible = canAddNewDoctor
    dataBinding.tvEmptyText.setText(emptyText)
}

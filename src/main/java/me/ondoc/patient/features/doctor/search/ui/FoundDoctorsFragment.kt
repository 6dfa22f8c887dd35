/*
 * Shows the doctors found by a search as a paged list. Above the list sit a header that leads back
 * to the search and a row of appointment-type, date and time chips, and below it a bar for sorting
 * and filtering. Every tap becomes an intent passed to the view model's dispatch, and the screen
 * is redrawn from slices of the view model's state flow, collected in the view lifecycle scope.
 * One-off effects from the view model open pickers and bottom sheets, show snackbars or navigate
 * away. Child sheets get their callbacks both from newInstance lambdas and from a fragment factory
 * installed in onCreate, so sheets restored after recreation still reach the view model.
 */
package me.ondoc.patient.features.doctor.search.ui

import analytics.Analytics
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import me.ondoc.data.models.AppointmentType
import appointment.model.AppointmentDate
import appointment.model.ServiceContactType
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import app.appointment2.toZonedDateTime
import calendar2.AvailableDatesValidator
import app.doctorlist.state.DoctorListState
import app.doctors.FoundDoctorsAdapter
import profiledomain.FavoriteState
import app.format.DateFormatters.dayMonthNameFormatter
import app.fragments.LambdaFragmentFactory as ScreenFragmentFactory
import java.time.ZonedDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import me.ondoc.patient.features.doctor.search.R
import me.ondoc.patient.features.doctor.search.databinding.FragmentDoctorSearchBinding
import appointment.model.AppointmentTime
import doctorlist.DoctorListMode
import appointment.model.DoctorSortOption
import filters.MiniFilterState
import app.navigation7.Navigator
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import doctorsearch.vm.DoctorSearchOption
import presentation.OnFilterClicked
import doctorsearch.vm.DoctorSearchResetIntent
import doctorsearch.vm.AppointmentFilterViewModel as FoundDoctorsViewModel
import doctorsearch.vm.AppointmentFilterViewModel.Effect
import doctorsearch.vm.AppointmentFilterViewModel.FilterBarState
import doctorsearch.vm.AppointmentFilterViewModel.FilterButtonState
import doctorsearch.vm.AppointmentFilterViewModel.ListState
import doctorsearch.vm.FoundDoctorsViewModelImpl
import doctorsearch.vm.LaneCoordinates
import doctorsearch.vm.OnAppointmentDateSelected
import presentation.OnAppointmentTypeSelected
import presentation.OnBackToSearch
import presentation.OnCalendarClicked
import presentation.OnDoctorDetailClick
import presentation.OnFavoriteDoctorClicked
import presentation.OnFilterDateSelected
import presentation.OnFilterTimeSelected
import doctorsearch.vm.OnLoadMore
import doctorsearch.vm.OnRefresh
import presentation.OnRestoreClicked
import doctorsearch.vm.OnServiceContractTypeUpdated
import presentation.OnSortSelected
import doctorsearch.vm.OnTicketClicked
import presentation.SearchItemClick
import screen.onBindingReady
import screen.showFilterDatePicker
import screen.navigation.BindingScreen
import screen.navigation.setFragmentTransitionClickListener
import app.doctor.selection.AppointmentTimeSheet
import app.doctor.selection.AppointmentTypeSheet
import app.doctor.selection.DoctorSortSheet
import app.doctor.selection.SortingBottomSheet as OptionSelectionBottomSheet
import app.doctor.selection.WaitingListBottomSheet
import app.navigation8.withSharedElement
import app.ui.util2.TimeZoneProvider
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.addOnEndOfListListener as onEndOfListListener
import app.ui.util2.setupToolbar
import app.util.showDialog as showIn
import app.ui.common.LoadingDialog
import app.locale.LocaleProvider
import app.ui.common.ThemeProvider
import app.ui.ext.setInvisible
import app.ui.ext.updateLayoutParams
import icons.R as IconsR
import uikit.R as UikitR

/**
 * The collectors run in the view lifecycle scope, so they stop when the view is destroyed and
 * start again when onViewCreated runs for a new view.
 */
class FoundDoctorsFragment :
    BindingScreen<FragmentDoctorSearchBinding, DoctorListState.ResultDetails>(
        R.layout.fragment_doctor_search,
        FragmentDoctorSearchBinding::bind,
    ) {

    /**
     * Supplies the zone used for the adapter's dates, the mini-filter date label and both date
     * pickers' millisecond conversions, so all of them agree on which day a timestamp falls on.
     */
    private val timeZoneProvider: TimeZoneProvider by inject()

    /**
     * The parameter block runs when the view model is first created, which needs the fragment to
     * be attached to its activity. The activity intent must carry a DoctorListMode under
     * EXTRA_DOCTOR_SEARCH_MODE. With no extras at all, the null cast throws. With the key absent,
     * checkNotNull throws IllegalStateException with the bundle in its message.
     */
    val viewModel: FoundDoctorsViewModel by viewModel<FoundDoctorsViewModelImpl> {
        val mode = requireActivity().intent.extras?.let { extras ->
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable("EXTRA_DOCTOR_SEARCH_MODE", DoctorListMode::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable("EXTRA_DOCTOR_SEARCH_MODE")
            }
            checkNotNull(parcelable) {
                "No required Parcelable for key: EXTRA_DOCTOR_SEARCH_MODE in the bundle: $extras"
            } as DoctorListMode
        } as DoctorListMode
        // The doctors are those of the query the search screen opened this screen with.
        val listSource = destination.mode
        // The view model receives two parameters in this order: the destination's mode first, then
        // the mode read from the activity intent.
        parametersOf(
            listSource,
            requireActivity().intent.extras?.let { extras ->
                val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                    extras.getParcelable("EXTRA_DOCTOR_SEARCH_MODE", DoctorListMode::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable("EXTRA_DOCTOR_SEARCH_MODE")
                }
                checkNotNull(parcelable) {
                    "No required Parcelable for key: EXTRA_DOCTOR_SEARCH_MODE in the bundle: $extras"
                } as DoctorListMode
            } as DoctorListMode,
        )
    }

    private val navigator: Navigator by inject()

    /**
     * Built on first use because it needs a context; the state collector toggles it on every
     * emission.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * Falls back to an empty bundle when the activity was started without extras, so reading
     * "source" for analytics gives null instead of failing.
     */
    private val intentExtra: Bundle
        get() = requireActivity().intent.extras ?: Bundle.EMPTY

    /**
     * Each entry maps a sheet class to a builder whose callback dispatches the same intent as the
     * matching newInstance call. A sheet that the fragment manager rebuilds after a configuration
     * change or process death therefore still reports to the view model.
     */
    private fun setupFragmentFactory() {
        childFragmentManager.fragmentFactory = ScreenFragmentFactory.build {
            factories[AppointmentTypeSheet::class.java] = {
                AppointmentTypeSheet { viewModel.dispatch(OnAppointmentTypeSelected(it)) }
            }
            factories[AppointmentTimeSheet::class.java] = {
                AppointmentTimeSheet { viewModel.dispatch(OnFilterTimeSelected(it)) }
            }
            factories[DoctorSortSheet::class.java] = {
                DoctorSortSheet { viewModel.dispatch(OnSortSelected(it)) }
            }
            factories[OptionSelectionBottomSheet::class.java] = {
                OptionSelectionBottomSheet { viewModel.dispatch(OnServiceContractTypeUpdated(it)) }
            }
            // The waiting-list sheet reports nothing back, so it is rebuilt through its
            // no-argument constructor.
            factories[WaitingListBottomSheet::class.java] = { WaitingListBottomSheet() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, because the child fragment manager restores saved sheets
        // during that call and would otherwise build them without this factory.
        setupFragmentFactory()
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including each return from another screen or from the background,
        // not only on first display.
        viewModel.dispatch(DoctorSearchResetIntent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built for each view, using the zone and locale current at that moment.
        // Every row callback forwards to the view model except detail clicks and waiting-list
        // clicks, which this fragment handles itself.
        setUpViews(
            FoundDoctorsAdapter(
                currentZoneId = timeZoneProvider.getZoneId(),
                currentLocale = get<LocaleProvider>().locale,
                onClinicSeen = { viewModel.dispatch(SearchItemClick(it)) },
                onPageLoadRetryClicked = { viewModel.dispatch(OnRefresh) },
                onDatesLoadRetryClicked = { viewModel.dispatch(OnRestoreClicked(it)) },
                onFavoriteDoctorItemClickListener = { item ->
                    if (item.doctorDetails.favoriteState != FavoriteState.Available.InFavorite) {
                        // Logged only when the doctor is not already in favorites, so the tap
                        // counts as an add; the dispatch below runs in both cases. The source
                        // comes from the activity intent and is null if absent.
                        Analytics.log(
                            "Specialist favorite add",
                            mapOf(
                                "specialist id" to item.doctorDetails.id,
                                "source" to intentExtra.getString("source"),
                            ),
                        )
                    }
                    viewModel.dispatch(OnFavoriteDoctorClicked(item))
                },
                onDoctorDetailItemClickListener = { doctorItem, _ -> onDoctorIdSelected(doctorItem.doctorDetails.id) },
                onSubmitRequestClicked = { viewModel.dispatch(OnDoctorDetailClick(it)) },
                onTicketClickListener = { viewModel.dispatch(OnTicketClicked(it)) },
                onDayClicked = { laneCoordinates, zonedDateTime ->
                    viewModel.dispatch(OnAppointmentDateSelected(laneCoordinates, zonedDateTime))
                },
                onCalendarClicked = { viewModel.dispatch(OnCalendarClicked(it)) },
                onWaitingListClicked = { showDoctorDialog(it) },
            )
        )
    }

    fun setUpViews(c: FoundDoctorsAdapter) {
        with(binding) {
            appbarLayout.setupToolbar(
                UikitR.string.doctor_feed_search_doctor_title,
                ToolbarNavConfig({ viewModel.dispatch(OnBackToSearch) }),
            )
            // The search field acts as a button: it cannot take focus or show a cursor, and it
            // shows the view model's screen title. Taps on it or on its layout dispatch
            // OnBackToSearch.
            ivClear.isVisible = false
            progressBar.isVisible = false
            with(etSearch) {
                isFocusable = false
                isCursorVisible = false
                setText(viewModel.screenTitle)
            }
            etSearch.setOnClickListener { viewModel.dispatch(OnBackToSearch) }
            searchLayout.isHintEnabled = false
            etSearch.foreground =
                ContextCompat.getDrawable(requireContext(), UikitR.drawable.uikit_ripple_rectangle_8dp_corner)
            searchLayout.setOnClickListener { viewModel.dispatch(OnBackToSearch) }
            searchLayout.setStartIconDrawable(IconsR.drawable.ic_search_gray)
            // Aligns the views drawn over the input field with it once the search layout is measured.
            searchLayout.doOnLayout { layout ->
                val topOffset = layout.height - etSearch.height
                ivClear.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = topOffset }
                progressBar.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = topOffset }
                inputBackground.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = topOffset }
            }

            // Attached before subscribeToViewModel starts, so the first submitted list lands in
            // the visible RecyclerView.
            rvSearchResults.adapter = c

            // Reaching the end of the list dispatches OnLoadMore; the fragment itself keeps no
            // paging state.
            rvSearchResults.onEndOfListListener { viewModel.dispatch(OnLoadMore) }

            loadingLayout.btnReload.setOnClickListener { viewModel.dispatch(OnRefresh) }
            // Passes the same adapter the list uses, so submitList calls from the collectors
            // update what is on screen.
            onBindingReady { subscribeToViewModel(c) }
            // The three chips map to sub-options in order: first, second, and None for the third.
            // renderMiniFilter binds them to VISIT, VIDEO and CHAT in the same order.
            tvFirst.setOnClickListener {
                viewModel.dispatch(DoctorSearchOption.DoctorSearchSubOption.FirstSubOption)
            }
            tvSecond.setOnClickListener {
                viewModel.dispatch(DoctorSearchOption.DoctorSearchSubOption.SecondSubOption)
            }
            tvThird.setOnClickListener {
                viewModel.dispatch(DoctorSearchOption.DoctorSearchSubOption.NoneSubOption)
            }
            // The date chip is always drawn as selected; only the time chip's selection follows
            // the state.
            tvDate.isSelected = true
            tvDate.setOnClickListener { viewModel.dispatch(DoctorSearchOption.DoctorSearchOptionAction) }
            tvTime.setOnClickListener { viewModel.dispatch(DoctorSearchOption.DoctorSearchOptionFilter) }
            // Read once from the view model's static state during setup; later state emissions do
            // not change it.
            ivSortButton.isVisible = viewModel.staticState.isSortOptionsVisible
            // The sheet opens with the sort option read from the state value at tap time. Its
            // choice is dispatched as OnSortSelected, the same intent the fragment factory wires
            // in.
            ivSortButton.setOnClickListener {
                DoctorSortSheet.newInstance(
                    viewModel.state.value.filterBarState.selectedSortOption,
                    viewModel.staticState.availableSortOptions,
                ) {
                    viewModel.dispatch(OnSortSelected(it))
                }.show(childFragmentManager, null)
            }

            // Both filter buttons dispatch the same intent, carrying the tapped view as the shared
            // element for the transition; renderBottomBar shows only one of them at a time.
            ivFilterButton.setFragmentTransitionClickListener(this@FoundDoctorsFragment) { sharedElement ->
                viewModel.dispatch(OnFilterClicked().withSharedElement(sharedElement))
            }
            ivFilterButtonWithTitle.setFragmentTransitionClickListener(this@FoundDoctorsFragment) { sharedElement ->
                viewModel.dispatch(OnFilterClicked().withSharedElement(sharedElement))
            }

            btnAppointmentTypeFilter.setOnClickListener {
                // Only Primary and Secondary are offered; Default is never listed, although the
                // button label treats it like Primary.
                OptionSelectionBottomSheet.newInstance(
                    viewModel.state.value.filterBarState.serviceContactType,
                    listOf(ServiceContactType.Primary, ServiceContactType.Secondary),
                ) {
                    viewModel.dispatch(OnServiceContractTypeUpdated(it))
                }.show(childFragmentManager, null)
            }
        }
    }

    /**
     * Starts five collectors in the view lifecycle scope, all cancelled when the view is
     * destroyed. The returned Job belongs only to the last one, the effects collector.
     */
    fun subscribeToViewModel(adapter: FoundDoctorsAdapter): Job = with(binding) {
        // This flow has no distinctUntilChanged, so the loading dialog is updated on every state
        // emission.
        viewModel.state
            .onEach { loadingDialog.setLoading(it.isLoading) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each slice is mapped and de-duplicated, so its renderer runs only when that part of the
        // state changes.
        viewModel.state
            .map { it.miniFilterState }
            .distinctUntilChanged()
            .onEach { renderMiniFilter(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state
            .map { it.filterBarState }
            .distinctUntilChanged()
            .onEach { renderBottomBar(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Loading and Empty both clear the adapter. They differ only in which is shown, the
        // loading layout or the no-results placeholder.
        viewModel.state
            .map { it.listState }
            .distinctUntilChanged()
            .onEach { listState ->
                when (listState) {
                    is ListState.DoctorsList -> {
                        grNoResultsPlaceholder.isVisible = false
                        loadingLayout.root.isVisible = false
                        adapter.submitList(listState.items)
                    }

                    ListState.Loading -> {
                        grNoResultsPlaceholder.isVisible = false
                        loadingLayout.root.isVisible = true
                        adapter.submitList(emptyList())
                    }

                    ListState.Empty -> {
                        grNoResultsPlaceholder.isVisible = true
                        loadingLayout.root.isVisible = false
                        adapter.submitList(emptyList())
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each effect is handled as it arrives. Sheets are shown on the child fragment manager,
        // where the factory from onCreate can rebuild them.
        viewModel.effects
            .onEach { effect ->
                when (effect) {
                    is Effect.ShowGeneralError ->
                        Snackbar.make(
                            binding.root,
                            effect.message,
                            Snackbar.LENGTH_SHORT,
                        ).show()

                    is Effect.ShowDatePicker -> showDatePicker(
                        effect.laneCoordinates,
                        effect.availableDates,
                    )

                    is Effect.ShowAppointmentTypePicker -> {
                        AppointmentTypeSheet.newInstance(effect.selectedOption, effect.availableOptions) {
                            viewModel.dispatch(OnAppointmentTypeSelected(it))
                        }.show(childFragmentManager, null)
                    }

                    is Effect.ShowDateToFilterByPicker -> {
                        // The picker opens on the effect's default day, and the picked millis are
                        // converted to a date-time in the provider's zone before dispatch.
                        showFilterDatePicker(get<ThemeProvider>().datePickerThemeResId, effect.defaultSelectedDayMs) { millis: Long ->
                            viewModel.dispatch(
                                OnFilterDateSelected(
                                    millis.toZonedDateTime(timeZoneProvider.getZoneId())
                                )
                            )
                        }
                    }

                    is Effect.ShowTimeToFilterByPicker -> {
                        AppointmentTimeSheet.newInstance(effect.appointmentTime, effect.availableIntervals) {
                            viewModel.dispatch(OnFilterTimeSelected(it))
                        }.show(childFragmentManager, null)
                    }

                    is Effect.OpenAppointment -> {
                        // At runtime only the HashMap type is checked; the key and value types are
                        // not.
                        @Suppress("UNCHECKED_CAST")
                        navigator.navigate(Navigator.Screen.AppointmentWithArguments(effect.appointmentArgs as HashMap<String, Any>))
                    }

                    // Dismiss shows a short snackbar with the time_in_use string.
                    Effect.Dismiss -> Snackbar.make(
                        binding.root,
                        getString(UikitR.string.time_in_use),
                        Snackbar.LENGTH_SHORT,
                    ).show()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Active shows the bar with the sort icon, the filter buttons and the contact-type label.
     * Inactive hides both the bar and its shim. Hidden passes true to setInvisible for the bar and
     * shows the shim.
     */
    fun renderBottomBar(state: FilterBarState) {
        with(binding) {
            when (val filterButtonState = state.filterButtonState) {
                is FilterButtonState.Active -> {
                    layoutBottomBar.setInvisible(false)
                    layoutBottomBarShim.isVisible = false
                    ivSortButton.setImageResource(
                        when (state.selectedSortOption) {
                            DoctorSortOption.ByTime -> IconsR.drawable.ic_clock
                            DoctorSortOption.ByPrice -> IconsR.drawable.ic_currency_rub
                            DoctorSortOption.ByDistance -> UikitR.drawable.uikit_ic_near_me
                        }
                    )
                    // When a secondary contact type can be chosen, the icon-only filter button,
                    // its indicator and the contact-type button appear. Otherwise the titled
                    // filter button and its indicator appear instead. An indicator shows only
                    // while a filter is applied.
                    vFilterIndicator.isVisible =
                        filterButtonState.isFilterApplied && state.canSelectSelectSecondaryContactType
                    vFilterIndicatorWithTitle.isVisible =
                        filterButtonState.isFilterApplied && !state.canSelectSelectSecondaryContactType
                    ivFilterButton.isVisible = state.canSelectSelectSecondaryContactType
                    ivFilterButtonWithTitle.isVisible = !state.canSelectSelectSecondaryContactType
                    btnAppointmentTypeFilter.isVisible = state.canSelectSelectSecondaryContactType
                    btnAppointmentTypeFilter.setText(
                        when (state.serviceContactType) {
                            // Default shares the Primary label.
                            ServiceContactType.Primary, ServiceContactType.Default -> UikitR.string.doctor_search_contact_type_primary
                            ServiceContactType.Secondary -> UikitR.string.doctor_search_contact_type_secondary
                        }
                    )
                }

                FilterButtonState.Inactive -> {
                    layoutBottomBar.isVisible = false
                    layoutBottomBarShim.isVisible = false
                }

                FilterButtonState.Hidden -> {
                    layoutBottomBar.setInvisible(true)
                    layoutBottomBarShim.isVisible = true
                }
            }
        }
    }

    /**
     * Returns the Boolean from tvTime.post, which reports whether the text update was queued; the
     * collector ignores it.
     */
    fun renderMiniFilter(miniFilterState: MiniFilterState): Boolean = with(binding) {
        val miniFilterTvs = mapOf(
            AppointmentType.VISIT to binding.tvFirst,
            AppointmentType.VIDEO to binding.tvSecond,
            AppointmentType.CHAT to binding.tvThird,
        )

        miniFilterState.items.forEach {
            // getValue throws NoSuchElementException for any appointment type other than VISIT,
            // VIDEO or CHAT, so the state must carry only those three.
            val item = miniFilterTvs.getValue(it.appointmentType)

            // Chips whose type is missing from items keep their previous visibility and selection.
            item.isVisible = it.isVisible
            item.isSelected = it.isSelected
        }

        when (val date = miniFilterState.appointmentDate) {
            // An unspecified date is labelled as today.
            AppointmentDate.Unspecified, AppointmentDate.ResolvedDate.Today -> {
                tvDate.setText(UikitR.string.today)
            }
            AppointmentDate.ResolvedDate.Tomorrow -> {
                tvDate.setText(UikitR.string.tomorrow)
            }
            is AppointmentDate.ResolvedDate.CustomDate -> {
                // Custom dates are formatted as day and month name in the provider's zone.
                tvDate.text = date.date.format(dayMonthNameFormatter(timeZoneProvider.getZoneId()))
            }
        }

        // The when both sets the time chip's selection and yields its label. Anytime leaves the
        // chip unselected, and each hour-based period selects it with that period's own label.
        val timeStringRes = when (val time = miniFilterState.appointmentTime) {
            AppointmentTime.Anytime -> {
                tvTime.isSelected = false
                UikitR.string.doctor_search_time_any
            }
            is AppointmentTime.HourBased -> {
                tvTime.isSelected = true
                when (time) {
                    AppointmentTime.HourBased.Morning -> UikitR.string.doctor_search_time_morning
                    AppointmentTime.HourBased.Afternoon -> UikitR.string.doctor_search_time_day
                    AppointmentTime.HourBased.Evening -> UikitR.string.doctor_search_time_evening
                    AppointmentTime.HourBased.Night -> UikitR.string.doctor_search_time_night
                }
            }
        }

        // The text is set on the next message loop iteration.
        tvTime.post { tvTime.setText(timeStringRes) }
    }

    /**
     * Opens the waiting-list sheet for the given doctor; after recreation the factory rebuilds it
     * without the id argument passed here.
     */
    fun showDoctorDialog(doctorId: Long) {
        WaitingListBottomSheet.newInstance(doctorId)
            .show(childFragmentManager, null)
    }

    /**
     * The lane coordinates pass through unchanged, so the chosen date is reported for the lane
     * that asked for the picker.
     */
    fun showDatePicker(c: LaneCoordinates, availableDates: Set<ZonedDateTime>) {
        MaterialDatePicker.Builder.datePicker()
            .setTitleText(UikitR.string.appointment_request_date)
            .setTheme(get<ThemeProvider>().datePickerThemeResId)
            .setCalendarConstraints(
                // Only the available dates can be picked.
                CalendarConstraints.Builder()
                    .setValidator(AvailableDatesValidator(availableDates, timeZoneProvider.getZoneId()))
                    .build()
            )
            .build()
            .also {
                // Only the positive button dispatches; closing the picker any other way sends
                // nothing. The picked millis are converted in the provider's zone.
                it.addOnPositiveButtonClickListener { millis ->
                    viewModel.dispatch(
                        OnAppointmentDateSelected(
                            c,
                            millis.toZonedDateTime(timeZoneProvider.getZoneId()),
                        )
                    )
                }
            }
            .showIn(this)
    }

    /**
     * Navigates directly, without going through the view model as most actions on this screen do.
     */
    fun onDoctorIdSelected(doctorId: Long) {
        navigator.navigate(Navigator.Screen.DoctorDetails(doctorId))
    }
}

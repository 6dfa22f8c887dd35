/*
 * Drives a doctor-search filter screen by turning every tap on its radio buttons, chips and
 * pickers into an event for the view model, then redrawing every control from each state the view
 * model emits. Nothing is checked or shown directly in a click handler. A click calls dispatch,
 * viewModel.state emits, and the apply methods set the checked, visible and text values. The child
 * fragment factory is registered before super.onCreate, so a recreated time sheet or age picker
 * still sends its events. The apply button reads the labels of the checked buttons for analytics
 * before it dispatches ApplyFiltersAction.
 */
package me.ondoc.patient.features.doctor.search.ui

import app.doctorsearch.ui.ChildAgePickerDialog
import analytics.Analytics
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.RadioButton
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import me.ondoc.data.models.AppointmentType
import com.google.android.material.chip.Chip
import coreui.DrawableRes
import coreui.PluralRes
import coreui.StringRes
import app.ui.common.ThemeProvider
import datepicker.DatePickerDialogs
import app.appointment2.availableTimeSlots
import app.appointment2.toEpochMillis
import app.appointment2.toZonedDateTime
import events.AppointmentFormat
import events.FilterAnalytics
import filters.MiniFilterState
import filters.SecondaryFiltersListState
import app.format.DateFormatters
import app.fragments.LambdaFragmentFactory as ScreenFragmentFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.doctorsearch.di2.LayoutIds
import me.ondoc.patient.features.doctor.search.databinding.FragmentDoctorSearchFilterBinding
import appointment.model.AppointmentDate
import appointment.model.AppointmentTime
import appointment.model.ConsultationKind as DoctorExperience
import appointment.model.DoctorGender
import appointment.model.PatientAge
import app.doctorlist.state.DoctorListState
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import screen.navigation.BindingScreen
import app.res.StyleIds
import app.doctor.selection.AppointmentTimeSheet
import app.ui.util2.TimeZoneProvider
import app.ui.util2.ToolbarNavConfig
import app.ui.util2.setupToolbar
import doctorsearch.vm.AppointmentEvent
import doctorsearch.vm.ApplyFiltersAction
import doctorsearch.vm.CancelFiltersAction
import doctorsearch.vm.DoctorSearchViewModel
import doctorsearch.vm.FiltersViewModel
import doctorsearch.vm.FiltersViewModel.FiltersState
import doctorsearch.vm.ResetFiltersAction
import doctorsearch.vm.SecondaryFilterAction as SecondaryFilterEvent

/**
 * The binding made by vbFactory is read by every listener and apply method below, so those methods
 * run only while the view exists.
 */
internal class FoundDoctorsFilterFragment : BindingScreen<FragmentDoctorSearchFilterBinding, DoctorListState.Filter>(
    layoutId = LayoutIds.fragment_doctor_search_filter,
    vbFactory = FragmentDoctorSearchFilterBinding::bind
) {
    /**
     * The same zone is used to turn picker millis into a date, to turn the current date back into
     * millis, and to format the custom date, so all three agree on the day.
     */
    private val timeZoneProvider: TimeZoneProvider by inject()

    /**
     * Koin resolves a DoctorSearchViewModel with destination as its parameter, and this screen
     * uses it only through the FiltersViewModel type.
     */
    private val viewModel: FiltersViewModel by viewModel<DoctorSearchViewModel>(
        parameters = { parametersOf(destination) }
    )

    /**
     * Reads binding, so it must be read only while the view exists; the map covers every
     * type that applyAppointmentType may look up.
     */
    private val radioButtonsByType: Map<String, RadioButton>
        get() = mapOf(
            AppointmentType.VISIT to binding.doctorSearchAppointmentClinic,
            AppointmentType.VIDEO to binding.doctorSearchAppointmentVideo,
            AppointmentType.CHAT to binding.doctorSearchAppointmentChat
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate restores child fragments, so the factory must be in place first.
        // Otherwise a restored time sheet or age picker would be built without the callbacks that
        // dispatch its result.
        registerFragmentFactory()

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached before the subscription starts. The Job returned by
        // subscribeToViewModel is not kept, because its scope ends with the view lifecycle.
        setupViews()
        subscribeToViewModel()
    }

    // Lets the child fragment manager recreate the time sheet and the age picker with their callbacks after a configuration change.
    private fun registerFragmentFactory() {
        childFragmentManager.fragmentFactory = ScreenFragmentFactory.build {
            // A recreated time sheet dispatches the same OnAppointmentTimeUpdated event as the
            // instance created in the doctorSearchTimeCustom listener.
            factories[AppointmentTimeSheet::class.java] = {
                AppointmentTimeSheet { appointmentTime ->
                    viewModel.dispatch(
                        AppointmentEvent.OnAppointmentTimeUpdated(appointmentTime)
                    )
                }
            }
            factories[ChildAgePickerDialog::class.java] = {
                ChildAgePickerDialog().apply {
                    // Only the callback is attached to a recreated picker. It dispatches the same
                    // Specific age event as the picker opened from doctorSearchAgeSpecific.
                    setOnAgeSelected { age ->
                        viewModel.dispatch(
                            event = SecondaryFilterEvent.OnPatientAge(age = PatientAge.Specific(age))
                        )
                    }
                }
            }
        }
    }

    private fun setupViews() {
        // The close icon dispatches ResetFiltersAction, while btnCancel dispatches
        // CancelFiltersAction. The two exits send different actions.
        binding.appbarLayout.setupToolbar(
            StringRes.filter,
            ToolbarNavConfig(
                onNavigationClick = {
                    viewModel.dispatch(ResetFiltersAction)
                },
                navigationIconId = DrawableRes.ic_close
            )
        )

        binding.btnCancel.setOnClickListener {
            viewModel.dispatch(CancelFiltersAction)
        }

        binding.btnDone.setOnClickListener {
            viewModel.dispatch(ApplyFiltersAction)
        }

        // Appointment type clicks only dispatch. The checked and visible state of these buttons
        // comes back through applyAppointmentType.
        binding.doctorSearchAppointmentClinic.setOnClickListener {
            viewModel.dispatch(AppointmentEvent.OnAppointmentTypeSelected(appointmentType = AppointmentType.VISIT))
        }

        binding.doctorSearchAppointmentVideo.setOnClickListener {
            viewModel.dispatch(AppointmentEvent.OnAppointmentTypeSelected(appointmentType = AppointmentType.VIDEO))
        }

        binding.doctorSearchAppointmentChat.setOnClickListener {
            viewModel.dispatch(AppointmentEvent.OnAppointmentTypeSelected(appointmentType = AppointmentType.CHAT))
        }

        binding.doctorSearchAgeAdult.setOnClickListener {
            viewModel.dispatch(
                SecondaryFilterEvent.OnPatientAge(age = PatientAge.Adult)
            )
        }

        binding.doctorSearchAgeChild.setOnClickListener {
            viewModel.dispatch(
                event = SecondaryFilterEvent.OnPatientAge(age = PatientAge.Child)
            )
        }

        binding.doctorSearchAgeSpecific.setOnClickListener {
            val dialog = ChildAgePickerDialog()
            // The picker opens on the current specific age if there is one. For example,
            // Specific(5) preselects 5, while Adult or Child give null and no preselected age.
            val age = when (val patientAge = viewModel.state.value.secondaryFiltersListState.patientAge) {
                PatientAge.Adult, PatientAge.Child -> null
                is PatientAge.Specific -> patientAge.age
            }

            dialog.setSelectedAge(age)
            dialog.setOnAgeSelected { age ->
                viewModel.dispatch(
                    event = SecondaryFilterEvent.OnPatientAge(age = PatientAge.Specific(age))
                )
            }

            // The dialog is shown through childFragmentManager, so after recreation it is rebuilt
            // by the factory registered in onCreate.
            dialog.show(childFragmentManager, null)
        }

        binding.doctorSearchDateToday.setOnClickListener {
            viewModel.dispatch(
                event = AppointmentEvent.OnAppointmentDateUpdated(appointmentDate = AppointmentDate.ResolvedDate.Today)
            )
        }

        binding.doctorSearchDateTomorrow.setOnClickListener {
            viewModel.dispatch(
                event = AppointmentEvent.OnAppointmentDateUpdated(appointmentDate = AppointmentDate.ResolvedDate.Tomorrow)
            )
        }

        binding.doctorSearchDateCustom.setOnClickListener {
            // The picker starts on the current date when it is a ResolvedDate. Any other value,
            // such as Unspecified, falls back to Today, and the date is converted to epoch millis
            // in the provider's zone.
            DatePickerDialogs.show(
                this,
                get<ThemeProvider>().dialogTheme(),
                (viewModel.state.value.primaryFiltersListState.appointmentDate as? AppointmentDate.ResolvedDate
                    ?: AppointmentDate.ResolvedDate.Today).toEpochMillis(timeZoneProvider.getZoneId())
            ) { selectedDate ->
                viewModel.dispatch(
                    event = AppointmentEvent.OnAppointmentDateUpdated(
                        appointmentDate = AppointmentDate.ResolvedDate.CustomDate(
                            selectedDate.toZonedDateTime(timeZoneProvider.getZoneId())
                        )
                    )
                )
            }
        }

        binding.doctorSearchTimeAny.setOnClickListener {
            viewModel.dispatch(
                event = AppointmentEvent.OnAppointmentTimeUpdated(appointmentTime = AppointmentTime.Anytime)
            )
        }

        binding.doctorSearchTimeCustom.setOnClickListener {
            val primaryFiltersListState = viewModel.state.value.primaryFiltersListState

            // The sheet receives the current time choice and only the time slots that
            // availableTimeSlots gives for the chosen date.
            AppointmentTimeSheet.newInstance(
                currentAppointmentTime = primaryFiltersListState.appointmentTime,
                availableIntervals = primaryFiltersListState.appointmentDate.availableTimeSlots(),
                onAppointmentTimeSelected = { time ->
                    viewModel.dispatch(
                        event = AppointmentEvent.OnAppointmentTimeUpdated(appointmentTime = time)
                    )
                }
            ).show(childFragmentManager, null)
        }

        binding.doctorSearchGenderFemale.setOnClickListener {
            viewModel.dispatch(
                event = SecondaryFilterEvent.OnDoctorGender(doctorGender = DoctorGender.Female)
            )
        }

        binding.doctorSearchGenderAny.setOnClickListener {
            viewModel.dispatch(
                event = SecondaryFilterEvent.OnDoctorGender(doctorGender = DoctorGender.Any)
            )
        }

        binding.doctorSearchGenderMale.setOnClickListener {
            viewModel.dispatch(
                event = SecondaryFilterEvent.OnDoctorGender(doctorGender = DoctorGender.Male)
            )
        }

        // Each experience button maps to one value: Any to Unset, Middle to Chat, Senior to Call2.
        // applyExperience maps them back the same way, so both places must change together.
        binding.doctorSearchExperienceAny.setOnClickListener {
            viewModel.dispatch(
                event = SecondaryFilterEvent.OnDoctorExperience(experience = DoctorExperience.Unset)
            )
        }

        binding.doctorSearchExperienceMiddle.setOnClickListener {
            viewModel.dispatch(
                event = SecondaryFilterEvent.OnDoctorExperience(experience = DoctorExperience.Chat)
            )
        }

        binding.doctorSearchExperienceSenior.setOnClickListener {
            viewModel.dispatch(
                event = SecondaryFilterEvent.OnDoctorExperience(experience = DoctorExperience.Call2)
            )
        }

        // Only this apply button reports the chosen filters to analytics.
        binding.btnApply.setOnClickListener {
            sendFilterApplyAnalytics()
            viewModel.dispatch(ApplyFiltersAction)
        }
    }

    private fun sendFilterApplyAnalytics() {
        // Analytics values come from the labels of the checked radio buttons, not from the
        // view-model state, so they match what the screen shows. A group with no checked button
        // gives null here.
        val patientTypeName = when (binding.doctorSearchAgeRadioGroup.checkedRadioButtonId) {
            binding.doctorSearchAgeAdult.id -> binding.doctorSearchAgeAdult.text
            binding.doctorSearchAgeChild.id -> binding.doctorSearchAgeChild.text
            binding.doctorSearchAgeSpecific.id -> binding.doctorSearchAgeSpecific.text
            else -> null
        }

        // For the custom date and time options the selected value shown next to the button is reported.
        val dateName = when (binding.doctorSearchDateRadioGroup.checkedRadioButtonId) {
            binding.doctorSearchDateToday.id -> binding.doctorSearchDateToday.text
            binding.doctorSearchDateTomorrow.id -> binding.doctorSearchDateTomorrow.text
            binding.doctorSearchDateCustom.id -> binding.doctorSearchDateCount.text
            else -> null
        }

        val timeName = when (binding.doctorSearchTimeRadioGroup.checkedRadioButtonId) {
            binding.doctorSearchTimeAny.id -> binding.doctorSearchTimeAny.text
            binding.doctorSearchTimeCustom.id -> binding.doctorSearchTimeCount.text
            else -> null
        }

        val experienceName = when (binding.doctorSearchExperienceRadioGroup.checkedRadioButtonId) {
            binding.doctorSearchExperienceAny.id -> binding.doctorSearchExperienceAny.text
            binding.doctorSearchExperienceMiddle.id -> binding.doctorSearchExperienceMiddle.text
            binding.doctorSearchExperienceSenior.id -> binding.doctorSearchExperienceSenior.text
            else -> null
        }

        // Every value is a String. A null name from a group with no checked button becomes the
        // text "null" through toString.
        val params = mapOf(
            "patient type" to patientTypeName.toString(),
            "date" to dateName.toString(),
            "time" to timeName.toString(),
            "specialist experience" to experienceName.toString()
        )

        // With no appointment type checked, for example when that group is hidden, format is null
        // and is passed to FilterAnalytics.create as is.
        val format = when (binding.doctorSearchAppointmentRadioGroup.checkedRadioButtonId) {
            binding.doctorSearchAppointmentClinic.id -> AppointmentFormat.ClinicVisit
            binding.doctorSearchAppointmentChat.id -> AppointmentFormat.ChatConsultation
            binding.doctorSearchAppointmentVideo.id -> AppointmentFormat.VideoConsultation
            else -> null
        }

        Analytics.log("Filter apply", FilterAnalytics.create(params, format))
    }

    private fun subscribeToViewModel(): Job {
        // The local copy keeps the binding current at subscription time for the enable toggle
        // below. The apply methods read the fragment's binding property.
        val binding = binding

        // Each emission redraws every section in a fixed order. launchIn on the view lifecycle
        // scope stops collection when the view is destroyed, so no later state touches a dead
        // binding.
        return viewModel.state.onEach { state ->
            applyAppointmentType(state)
            applyPatientAge(state.secondaryFiltersListState)
            applyAppointmentDate(state.primaryFiltersListState)
            applyAppointmentTime(state.primaryFiltersListState)

            applyDoctorGender(state.secondaryFiltersListState)
            applyLanguages(state.secondaryFiltersListState)
            applyExperience(state.secondaryFiltersListState)

            // Only btnApply is gated by canApply. btnDone stays enabled whatever the state.
            binding.btnApply.isEnabled = state.canApply
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun applyAppointmentDate(state: MiniFilterState) {
        when (val appointmentDate = state.appointmentDate) {
            AppointmentDate.ResolvedDate.Today -> {
                binding.doctorSearchDateToday.isChecked = true
                binding.doctorSearchDateCount.isVisible = false
            }

            AppointmentDate.ResolvedDate.Tomorrow -> {
                binding.doctorSearchDateTomorrow.isChecked = true
                binding.doctorSearchDateCount.isVisible = false
            }

            // Unspecified hides the custom date label but checks no date button, so whichever date
            // button was checked before stays checked.
            AppointmentDate.Unspecified -> binding.doctorSearchDateCount.isVisible = false

            is AppointmentDate.ResolvedDate.CustomDate -> {
                binding.doctorSearchDateCustom.isChecked = true
                binding.doctorSearchDateCount.isVisible = true
                // The custom date is shown as a short day and month in the provider's zone, next
                // to the custom button. The analytics code reads this same label.
                binding.doctorSearchDateCount.text =
                    appointmentDate.date.format(DateFormatters.dayMonthShortFormatter(timeZoneProvider.getZoneId()))
            }
        }
    }

    private fun applyAppointmentTime(state: MiniFilterState) {
        when (val appointmentTime = state.appointmentTime) {
            AppointmentTime.Anytime -> {
                binding.doctorSearchTimeAny.isChecked = true
                binding.doctorSearchTimeCount.isVisible = false
            }

            is AppointmentTime.HourBased -> {
                binding.doctorSearchTimeCustom.isChecked = true
                binding.doctorSearchTimeCount.isVisible = true

                // Each of the four HourBased values picks its own label, and Afternoon uses the
                // doctor_search_time_day string. Anytime hides the label instead.
                binding.doctorSearchTimeCount.setText(
                    when (appointmentTime) {
                        AppointmentTime.HourBased.Morning -> StringRes.doctor_search_time_morning
                        AppointmentTime.HourBased.Afternoon -> StringRes.doctor_search_time_day
                        AppointmentTime.HourBased.Evening -> StringRes.doctor_search_time_evening
                        AppointmentTime.HourBased.Night -> StringRes.doctor_search_time_night
                    }
                )
            }
        }
    }

    private fun applyAppointmentType(state: FiltersState) {
        // The section title and its radio group share one visibility flag, so they appear and
        // disappear together.
        binding.doctorSearchConsultationTitle.isVisible = state.primaryFiltersListState.isConsultationKindVisible
        binding.doctorSearchAppointmentRadioGroup.isVisible = state.primaryFiltersListState.isConsultationKindVisible

        state.appointmentTypes.forEach { model ->
            val button = radioButtonsByType.getValue(key = model.appointmentType)
            button.isVisible = model.isVisible
            button.isChecked = model.isSelected
        }
    }

    private fun applyExperience(state: SecondaryFiltersListState) {
        // The checked experience button is still updated while the group is hidden, so it is
        // already correct when the group reappears.
        binding.grExperienceFilter.isVisible = state.isDoctorExperienceFilterVisible

        when (state.doctorExperience) {
            DoctorExperience.Unset -> {
                binding.doctorSearchExperienceAny.isChecked = true
            }

            DoctorExperience.Chat -> {
                binding.doctorSearchExperienceMiddle.isChecked = true
            }

            DoctorExperience.Call2 -> {
                binding.doctorSearchExperienceSenior.isChecked = true
            }
        }
    }

    private fun applyDoctorGender(state: SecondaryFiltersListState) {
        binding.grDoctorGender.isVisible = state.isDoctorGenderFilterVisible

        when (state.doctorGender) {
            DoctorGender.Female -> {
                binding.doctorSearchGenderFemale.isChecked = true
            }

            DoctorGender.Male -> {
                binding.doctorSearchGenderMale.isChecked = true
            }

            DoctorGender.Any -> {
                binding.doctorSearchGenderAny.isChecked = true
            }
        }
    }

    private fun applyLanguages(state: SecondaryFiltersListState) {
        binding.grLanguagesFilter.isVisible = state.isDoctorLanguageFilterVisible

        // All chips are removed and inflated again on every emission. Each chip's text, selection
        // and listener therefore always come from the latest language list.
        binding.doctorSearchLanguagesChipGroup.removeAllViews()

        state.doctorLanguages.forEach { languageModel ->
            val contextWrapper = ContextThemeWrapper(requireContext(), StyleIds.Theme_Platform_Auth_New)
            val chip = layoutInflater
                .cloneInContext(contextWrapper)
                .inflate(LayoutIds.layout_chip, binding.doctorSearchLanguagesChipGroup, false) as Chip

            binding.doctorSearchLanguagesChipGroup.addView(chip)

            chip.text = languageModel.language.writing
            chip.isSelected = languageModel.isSelected
            // The listener captures this chip's language model, so a click dispatches
            // OnDoctorLanguage for exactly the language the chip shows.
            chip.setOnClickListener {
                viewModel.dispatch(
                    event = SecondaryFilterEvent.OnDoctorLanguage(language = languageModel.language)
                )
            }
        }
    }

    private fun applyPatientAge(state: SecondaryFiltersListState) {
        // The checked age button is still updated while the age group is hidden, so it is already
        // correct when the group reappears.
        binding.grPatientAge.isVisible = state.isPatientAgeFilterVisible

        when (val patientAge = state.patientAge) {
            PatientAge.Adult -> {
                binding.doctorSearchAgeAdult.isChecked = true
                binding.doctorSearchAgeCount.isVisible = false
            }

            PatientAge.Child -> {
                binding.doctorSearchAgeChild.isChecked = true
                binding.doctorSearchAgeCount.isVisible = false
            }

            is PatientAge.Specific -> {
                binding.doctorSearchAgeSpecific.isChecked = true
                binding.doctorSearchAgeCount.isVisible = true

                // The age selects the plural form and is also the format argument. For example,
                // age 3 picks the quantity string for 3 with 3 inserted.
                binding.doctorSearchAgeCount.text = binding.doctorSearchAgeCount.resources.getQuantityString(
                    PluralRes.label_filter_experience_equal,
                    patientAge.age,
                    patientAge.age
                )
            }
        }
    }
}

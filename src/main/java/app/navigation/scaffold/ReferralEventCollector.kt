/*
 * Turns store effects into UI actions. Invoking the collector with a scope starts collecting
 * store.events in that scope, and each effect goes to a freshly built handler that holds the same
 * dependencies. The handler drops the effect while the router's blocking loading state is true.
 * Otherwise it shows a snackbar, launches clinic, doctor or specialty search through one of five
 * activity-result launchers, opens a date picker, or sets Compose state that drives the time
 * picker and a dialog. Results of launched screens come back through those launchers, not through
 * this class.
 */
package app.navigation.scaffold

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import app.booking.state2.FormEvent
import app.navigation7.Navigator
import doctorlist.DoctorListMode as AppointmentType
import filter.FilterType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.ondoc.patient.features.doctor.search.ui.DoctorSearchActivity
import app.ui.common.ThemeProvider
import app.store.BaseStore2
import app.navigation.ui.ReferralsDetailsRouterHolder as ReferralsDetailsRouter

/**
 * Keeps the Compose state holders and launchers by reference, so the handler writes into the same
 * objects the screen reads.
 */
internal class ReferralEventCollector(
    private val store: BaseStore2,
    private val router: ReferralsDetailsRouter,
    private val snackbarHostState: SnackbarHostState,
    private val navigator: Navigator,
    private val context: Context,
    private val clinicSearchLauncher: ActivityResultLauncher<Intent>,
    private val doctorSearchLauncher: ActivityResultLauncher<Intent>,
    private val clinicSearchLauncher2: ActivityResultLauncher<Intent>,
    private val doctorSearchLauncher2: ActivityResultLauncher<Intent>,
    private val themeProvider: ThemeProvider,
    private val timePickerState: MutableState<TimePickerState?>,
    private val timeValueState: MutableState<TimeValueProvider?>,
    private val timePickerVisible: MutableState<Boolean>,
    private val specialtyLauncher: ActivityResultLauncher<Intent>,
    private val dialogVisible: MutableState<Boolean>
) {
    /**
     * Returns as soon as collection is launched; collection runs until the scope is cancelled or
     * the flow ends.
     */
    operator fun invoke(scope: CoroutineScope) {
        // onEach runs handle for one event at a time, so a suspending branch such as showSnackbar,
        // which waits until the snackbar is dismissed, holds back every later effect.
        store.events.onEach { event ->
            ReferralEventHandler(
                router = router,
                store = store,
                snackbarHostState = snackbarHostState,
                navigator = navigator,
                context = context,
                clinicSearchLauncher = clinicSearchLauncher,
                doctorSearchLauncher = doctorSearchLauncher,
                clinicSearchLauncher2 = clinicSearchLauncher2,
                doctorSearchLauncher2 = doctorSearchLauncher2,
                themeProvider = themeProvider,
                timePickerState = timePickerState,
                timeValueState = timeValueState,
                timePickerVisible = timePickerVisible,
                specialtyLauncher = specialtyLauncher,
                dialogVisible = dialogVisible
            ).handle(event)
        }.launchIn(scope)
    }

    private class ReferralEventHandler(
        private val router: ReferralsDetailsRouter,
        private val store: BaseStore2,
        private val snackbarHostState: SnackbarHostState,
        private val navigator: Navigator,
        private val context: Context,
        private val clinicSearchLauncher: ActivityResultLauncher<Intent>,
        private val doctorSearchLauncher: ActivityResultLauncher<Intent>,
        private val clinicSearchLauncher2: ActivityResultLauncher<Intent>,
        private val doctorSearchLauncher2: ActivityResultLauncher<Intent>,
        private val themeProvider: ThemeProvider,
        private val timePickerState: MutableState<TimePickerState?>,
        private val timeValueState: MutableState<TimeValueProvider?>,
        private val timePickerVisible: MutableState<Boolean>,
        private val specialtyLauncher: ActivityResultLauncher<Intent>,
        private val dialogVisible: MutableState<Boolean>
    ) {
        suspend fun handle(event: FormEvent.Effect) {
            // Effects are dropped while the blocking state is set.
            if (router.blockingLoadingState().value) return
            // The cast runs before the when, so it applies to every effect that passes the
            // blocking check, although only the date picker listener uses formStore; store must be
            // a FormEvent or it throws.
            val formStore = store as FormEvent
            when (event) {
                is FormEvent.Effect.SearchQuery -> snackbarHostState.showSnackbar(event.text)
                // Both clinic effects open the same screen with FilterType.MEDICAL_CARD and differ
                // only in the launcher, so each result returns to its own callback.
                FormEvent.Effect.OpenClinicSearch -> navigator.invoke(
                    Navigator.Screen.ClinicSearch(
                        context = context,
                        type = FilterType.MEDICAL_CARD,
                        launcher = clinicSearchLauncher
                    )
                )

                // Doctor search starts DoctorSearchActivity directly rather than through the
                // navigator; the Alt branch below differs only in the launcher.
                FormEvent.Effect.OpenDoctorSearch -> DoctorSearchActivity.start(
                    context,
                    AppointmentType.Doctor.Default,
                    doctorSearchLauncher
                )

                FormEvent.Effect.OpenClinicSearchAlt -> navigator.invoke(
                    Navigator.Screen.ClinicSearch(
                        context = context,
                        type = FilterType.MEDICAL_CARD,
                        launcher = clinicSearchLauncher2
                    )
                )

                FormEvent.Effect.OpenDoctorSearchAlt -> DoctorSearchActivity.start(
                    context,
                    AppointmentType.Doctor.Default,
                    doctorSearchLauncher2
                )

                is FormEvent.Effect.ShowDatePicker -> showDatePickerEntry(
                    themeRes = themeProvider.themeRes(),
                    selectedDate = event.date,
                    fragmentManager = (context as FragmentActivity).supportFragmentManager,
                    listener = DateSelectedHandler(formStore)
                )

                is FormEvent.Effect.ShowTimePicker -> {
                    // Example: an event time of 14:30 seeds the picker at hour 14 and minute 30,
                    // always in 24-hour form.
                    timePickerState.value = TimePickerState(
                        initialHour = event.time.hour,
                        initialMinute = event.time.minute,
                        is24Hour = true
                    )
                    // Gets the state holder itself rather than the TimePickerState inside it.
                    timeValueState.value = TimeValueProvider(timePickerState)
                    // Set last, so when the picker turns visible its state and value provider are
                    // already in place.
                    timePickerVisible.value = true
                }

                // Reuses the doctor search screen in specialty selection mode, and its result
                // comes back through specialtyLauncher.
                FormEvent.Effect.OpenSpecialties -> DoctorSearchActivity.start(
                    context,
                    AppointmentType.Specialty.Selection.Default,
                    specialtyLauncher
                )

                FormEvent.Effect.ShowDialog -> {
                    // Only raises the flag; nothing in this class sets it back to false.
                    dialogVisible.value = true
                }
            }
        }
    }
}

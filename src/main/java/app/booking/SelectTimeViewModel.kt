/*
 * Runs the time-selection step of a booking flow by turning each UI or load-result event into a
 * new SelectTimeState through the reducer. It also starts network loads for available dates,
 * tickets for one day, clinics and callback requests, and maps each load's success or failure to
 * an event. Each load kind keeps one job, and starting a new load of that kind cancels the
 * previous one. The first page of dates starts loading in init for the doctor held in the initial
 * state. Paged lists and clinics sit in mutable fields so later steps can read or extend them.
 */
package app.booking

import androidx.lifecycle.viewModelScope
import app.appointment.flow.FlowInteractor
import app.booking.AppointmentFlowViewModel.Event.*
import app.booking.AppointmentFlowViewModel.Event.UiEvent.*
import app.booking.BookingState.RequestFormState
import app.booking.TimeZoneBlock.SelectedTimeZone.ClinicTimeZone
import app.booking.TimeZoneBlock.SelectedTimeZone.UserTimeZone
import app.clinic.ClinicModel2
import app.clinic.usecase.CallbackRequestInteractor
import app.clinic.usecase.RenmeRixRoomInteractor
import app.clinic.usecase.ClinicStatsInteractor
import app.clinic.usecase.FamilyAccessProvider
import app.doctor.search.DoctorSearchApi
import app.di2.UrlHolder
import doctor.AppointmentHour
import doctor.Doctor
import doctor.Ticket
import app.doctor.search.DoctorSearchCache
import app.doctor.search.DoctorSearchHistoryRepository
import app.doctor.search.DoctorSearchRepository
import app.logging.Loggable
import app.logging.error
import app.logging.loggable as tagged
import app.navigation.destinations.Destinations
import app.navigation7.Navigator
import app.navigation7.ScreenHandler
import app.navigation8.NavigationCommands
import app.network2.PagedList
import app.network2.toReadableMessage
import app.ui.util2.TimeZoneProvider
import mvi.EventEnvelope
import app.store.launchWithResult as launchRequest
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.catch

/**
 * The destination's params (services, search text, appointment type, specialization filter, clinic
 * zone) feed every request below, and the initial state is built from the destination and the
 * provider's current zone.
 */
class SelectTimeViewModelImpl(
    val destination: Destinations.Booking.DoctorSelectTime,
    val navigation: NavigationCommands<Destinations>,
    val flowStepInteractor: FlowInteractor,
    val callBackRequestInteractor: CallbackRequestInteractor,
    private val fetchAvailableDates: DoctorSearchRepository,
    val fetchAvailableClinics: DoctorSearchApi,
    private val fetchAvailableTicketsForTheDay: DoctorSearchHistoryRepository,
    val tzProvider: TimeZoneProvider,
    val fetchDoctors: DoctorSearchCache,
    val userPermissionsSource: FamilyAccessProvider,
    val clinicStatsInteractor: ClinicStatsInteractor,
    val fetchRenmeRixRoom: RenmeRixRoomInteractor,
    val customNavigation: ScreenHandler,
    val activityNavigation: Navigator,
    val baseUrl: UrlHolder
) : AppointmentFlowViewModel(
    createInitialState(destination, tzProvider.getZoneId())
), Loggable by tagged() {

    /**
     * Held so a new callback request cancels one still in flight.
     */
    var callbackJob: Job? = null
    /**
     * Each loader cancels its own job before launching, so only the newest request of each kind
     * can report back.
     */
    private var datesJob: Job? = null
    private var ticketsJob: Job? = null
    private var clinicsJob: Job? = null

    /**
     * Paged results reused for later page requests; no code in this class assigns them.
     */
    var datesPagedList: PagedList<AppointmentHour>? = null
    var hoursPagedList: PagedList<Doctor>? = null
    /**
     * Paged tickets keyed by day; loadAvailableTickets tags its result with the requested date so
     * pages can be filed under that key.
     */
    val ticketsByDate = mutableMapOf<LocalDate, PagedList<Ticket>>()
    var clinics: List<ClinicModel2>? = null

    /**
     * Most events are handed to reduce overloads; the back and time zone branches only trigger
     * navigation and return the state unchanged.
     */
    override val reducer: (SelectTimeState, Event) -> SelectTimeState = { state, event ->
        when (event) {
            // navigateBack is called for its side effect, and the unchanged state is returned.
            OnBackClicked -> navigation.navigateBack().let { _ -> state }
            is OnCalendarClicked -> reduce(state, event)
            OnSelectDoctorClicked -> this@SelectTimeViewModelImpl.reduceOnSelectDoctorClicked(state)
            is DateTimeSelectionEvent -> reduceTimeRangeChange(state, event)
            is OnRetryDatesLoad -> this@SelectTimeViewModelImpl.reduceRetryDatesLoad(state, event)
            is OnRetryTicketsLoad -> this@SelectTimeViewModelImpl.reduceRetryTicketsLoad(state, event)
            is OnCloseInfoDialogClicked -> this@SelectTimeViewModelImpl.reduceOnDoctorEvent(state, event)
            is OnTimeZoneClicked -> {
                // The picker gets the clinic zone from the destination params and the user zone
                // from the provider at the moment of the click.
                navigateTo(
                    EventEnvelope.Value(
                        Destination.TimeZonePicker(
                            clinicTimeZone = ClinicTimeZone(
                                currentTimeZone = destination.params.clinicZone
                            ),
                            userTimeZone = UserTimeZone(currentTimeZone = tzProvider.getZoneId())
                        )
                    )
                )
                // Opening the picker does not change state.
                state
            }

            is OnTimeZoneSelected -> reduce(state, event)
            is OnClinicClicked -> this@SelectTimeViewModelImpl.reduceClinicClick(state, event)
            is OnClinicSelected -> this@SelectTimeViewModelImpl.reduceClinicSelect(state, event)
            is OnContinueClicked -> this@SelectTimeViewModelImpl.reduceOnContinueClicked(state, event)
            is OnTicketsDateSelected -> reduce(state, event)
            is OnTimeSelected -> reduce(state, event)
            is OnFailedToVerifyPhone -> reduce(state, event)
            is OnPhoneVerified -> reduce(state, event)
            is DateTimeClickEvent -> reduce(state, event)
            is OnTicketsEndListReached -> this@SelectTimeViewModelImpl.reduceOnTicketsEndListReached(
                state,
                event
            )
            is OnCallClicked -> reduce(state, event)
            is OnChatClicked -> reduce(state, event)
            is OnDatesEndListReached -> reduce(state, event)
            is OnDoctorSelected -> this@SelectTimeViewModelImpl.reduce(state, event)
            is Event.OnNextFlowStepRetrieved -> this@SelectTimeViewModelImpl.reduce(state, event)
            is Event.OnFailedToRetrieveNextFlowStep -> this@SelectTimeViewModelImpl.reduce(state, event)
            is Event.OnAvailableDatesPageLoaded -> this@SelectTimeViewModelImpl.reduce(state, event)
            is Event.OnFailedToLoadFirstAvailableDates -> this@SelectTimeViewModelImpl.reduce(state, event)
            is Event.OnAvailableTicketsPageLoaded -> this@SelectTimeViewModelImpl.reduce(state, event)
            is Event.OnFailedToLoadFirstAvailableTickets -> this@SelectTimeViewModelImpl.reduce(
                state,
                event
            )

            is Event.OnAvailableDatesNextPageLoaded -> this@SelectTimeViewModelImpl.reduce(state, event)
            is Event.OnFailedToLoadNextPageOfAvailableDates -> this@SelectTimeViewModelImpl.reduce(
                state,
                event
            )

            is Event.OnAvailableTicketsPageItemLoaded -> this@SelectTimeViewModelImpl.reduce(state, event)
            is Event.OnFailedToLoadNextPageOfAvailableTickets -> this@SelectTimeViewModelImpl.reduce(
                state,
                event
            )

            is Event.OnAvailableDatesLoaded -> this@SelectTimeViewModelImpl.reduce(state, event)
            is Event.OnFailedToLoadAllAvailableDates -> this@SelectTimeViewModelImpl.reduce(state, event)
            is Event.OnDoctorsFirstPageLoaded -> this@SelectTimeViewModelImpl.reduce(state, event)
            is Event.OnFailedToLoadDoctorsFirstPage -> this@SelectTimeViewModelImpl.reduce(state, event)
            is Event.OnClinicsLoaded -> this@SelectTimeViewModelImpl.reduceClinicsLoaded(state, event)
            is Event.OnFailedToLoadClinics -> this@SelectTimeViewModelImpl.reduce(state, event)
            is Event.OnChatRoomRetrieved -> this@SelectTimeViewModelImpl.reduce(state, event)
            is Event.OnFailedToRetrieveChatRoom -> this@SelectTimeViewModelImpl.reduce(state, event)
            is Event.OnCallbackNextStepRetrieved -> this@SelectTimeViewModelImpl.reduce(state, event)
            is Event.OnCallbackRequestFailure -> this@SelectTimeViewModelImpl.reduce(state, event)
            is Event.OnCallbackRequestPlaced -> this@SelectTimeViewModelImpl.reduce(state, event)
        }
    }

    init {
        // state.value is still the initial state here, so dates load at once for the doctor chosen
        // at creation.
        loadFirstAvailableDates(state.value.serviceBlockState.selectedDoctor)
    }

    /**
     * Null start or end is passed through unchanged, and AnyDoctor sends a null doctorId; the
     * other filters come from the destination params.
     */
    fun loadAvailableClinics(
        selectedDoctor: SelectedDoctor,
        start: ZonedDateTime?,
        end: ZonedDateTime?
    ) {
        // Cancelling first keeps an older, slower clinics response from overwriting a newer one.
        clinicsJob?.cancel()
        clinicsJob = launchRequest(block = {
            val doctorId = when (selectedDoctor) {
                // AnyDoctor has no id, so the doctor filter is sent as null.
                SelectedDoctor.AnyDoctor -> null
                is SelectedDoctor.Doctor -> selectedDoctor.doctor.id
            }
            fetchAvailableClinics.fetchClinics(
                doctorId = doctorId,
                startTime = start,
                endTime = end,
                serviceIds = destination.params.services.map { it.serviceId },
                searchQuery = destination.params.searchText,
                appointmentType = destination.params.appointmentType,
                specializationKey = destination.params.specializationFilter
            )
        }, onSuccess = {
            OnClinicsLoaded(it)
        }, onError = {
            OnFailedToLoadClinics(it.toReadableMessage())
        })
    }

    /**
     * Loads only the first page; the result arrives as OnAvailableDatesPageLoaded, and the
     * remaining pages come from loadTheRestOfAvailableDates.
     */
    fun loadFirstAvailableDates(selectedDoctor: SelectedDoctor) {
        datesJob?.cancel()
        datesJob = launchRequest(block = {
            val doctorId = when (selectedDoctor) {
                SelectedDoctor.AnyDoctor -> null
                is SelectedDoctor.Doctor -> selectedDoctor.doctor.id
            }
            fetchAvailableDates.fetchDates(
                doctorId = doctorId,
                serviceIds = destination.params.services.map { it.serviceId },
                searchQuery = destination.params.searchText,
                appointmentType = destination.params.appointmentType,
                specializationKey = destination.params.specializationFilter
            )
        }, onSuccess = {
            OnAvailableDatesPageLoaded(it)
        }, onError = {
            OnFailedToLoadFirstAvailableDates(it.toReadableMessage())
        })
    }

    /**
     * The day's start instant is built from start in zoneId, so the same date can map to different
     * instants in different zones.
     */
    fun loadAvailableTickets(
        selectedDoctor: SelectedDoctor,
        start: LocalDate,
        zoneId: ZoneId
    ) {
        // Cancelling the previous tickets job keeps a late response for an earlier day from
        // arriving after the current one.
        ticketsJob?.cancel()
        ticketsJob = launchRequest(block = {
            val doctorId = when (selectedDoctor) {
                SelectedDoctor.AnyDoctor -> null
                is SelectedDoctor.Doctor -> selectedDoctor.doctor.id
            }
            fetchAvailableTicketsForTheDay.fetchTickets(
                doctorId = doctorId,
                serviceIds = destination.params.services.map { it.serviceId },
                dateTime = buildStartDate(start, zoneId),
                searchQuery = destination.params.searchText,
                appointmentType = destination.params.appointmentType,
                specializationKey = destination.params.specializationFilter
            )
        }, onSuccess = {
            OnAvailableTicketsPageLoaded(it, start)
        }, onError = {
            OnFailedToLoadFirstAvailableTickets(it.toReadableMessage())
        })
    }

    /**
     * The returned job is not stored in datesJob, so loadFirstAvailableDates does not cancel it;
     * the caller must keep it to stop the loop.
     */
    fun loadTheRestOfAvailableDates(datesPagedList: PagedList<AppointmentHour>): Job {
        return viewModelScope.launch {
            // Requests pages until the last one arrives or a request fails
            channelFlow<Unit> {
                // The first request runs before the check, so at least one page is always
                // requested.
                var result = datesPagedList.loadNextPage()
                // Keeps going while the last request succeeded and did not report the last page; a
                // failure's getOrNull is null, which also ends the loop through the isSuccess
                // test. For example, pages reporting isLastPage false, false, true give three
                // calls and a normal close, while a failure on the second call gives two calls and
                // closes with that error.
                while (result.getOrNull()?.isLastPage != true && result.isSuccess) {
                    result = datesPagedList.loadNextPage()
                }
                if (result.isSuccess) {
                    close()
                } else {
                    // Safe to unwrap because the loop only exits with a non-success result on
                    // failure.
                    close(result.exceptionOrNull()!!)
                }
            }.onCompletion {
                // onCompletion receives null after the normal close and the failure otherwise, so
                // exactly one of the two events is sent.
                if (it == null) {
                    send(OnAvailableDatesLoaded(datesPagedList))
                } else {
                    error(loggerTag, it, "Failed to load hours page")
                    send(OnFailedToLoadAllAvailableDates(it.toReadableMessage()))
                }
            }.catch {
                // The failure was already logged and reported in onCompletion.
            }.collect()
        }
    }

    /**
     * The date is preferredDate, otherwise the state's selectedDate, otherwise an error is raised
     * inside the request block. Both times are placed in the time zone of ticketsBlockState.
     */
    fun placeCallbackRequest(
        requestFormState: RequestFormState.RequestForm.CallbackRequest,
        state: SelectTimeState,
        ticketsBlockState: RequestFormState
    ) {
        // A new submission cancels any callback request still running.
        callbackJob?.cancel()
        callbackJob = launchRequest(block = {
            val date = requestFormState.preferredDate
                ?: state.selectedDate
                ?: error("When request is submitted state must have either dates bar or date picker for request")
            val timezone = ticketsBlockState.timeZoneBlock.currentTimeZone
            val start = date.atTime(requestFormState.preferredStartTime).atZone(timezone)
            val endTime = date.atTime(requestFormState.preferredEndTime).atZone(timezone)
            val end = if (endTime.isBefore(start)) {
                // A range that crosses midnight moves the end to the next day: 22:00 to 02:00 on
                // the 10th becomes the 10th at 22:00 to the 11th at 02:00. Equal times give an
                // empty range.
                endTime.plusDays(1)
            } else endTime
            callBackRequestInteractor.placeRequest(
                ticketsBlockState.clinic.id, CallbackRequestInteractor.Params.TimeRange(start, end)
            )
        }, onSuccess = {
            OnCallbackRequestPlaced
        }, onError = {
            OnCallbackRequestFailure(it.toReadableMessage())
        })
    }

    fun selectDate(dateIndex: Int) {
        // Only emits a scroll-reset effect for the index; state is not changed and no tickets are
        // loaded here.
        sendEffect(Effect.ResetTicketsScroll(dateIndex))
    }
}

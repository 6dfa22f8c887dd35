/*
 * Drives the referral details screen as a reducer over ReferralDetailsState. User taps and load
 * results arrive as events, and each branch returns the next state, sometimes also sending effects
 * or navigating. The starting panel comes from initialState. For completed referrals, init starts
 * the details fetch, and its outcome is mapped to a LoadResult Loaded or Failed event. Call and
 * chat options are picked from ConnectionData, with the manager phone preferred over the clinic
 * phone.
 */
package referral.details.vm

import androidx.lifecycle.viewModelScope
import app.appointment.model.AppointmentType2
import app.consultation.toBackendValue
import app.connection.ConnectionData
import clinicstate.AppointmentState
import clinicstate.CallState
import clinicstate.ChatButtonState
import clinicstate.ChatState3
import app.logging.Loggable
import app.logging.LoggerFactory
import app.navigation7.Navigator
import app.network2.toReadableMessage
import app.referrals.state.ReferralListState.MedicalReferral
import app.referrals.state.ReferralButtonState
import app.store.launchWithResult as launchResult
import emc.referral.ReferralDetailsUseCase
import kotlinx.coroutines.launch
import referral.details.vm.BaseReferralViewModel.ReferralDetailsEvent2
import referral.details.vm.BaseReferralViewModel.ReferralDetailsEvent2.LoadResult
import referral.details.vm.BaseReferralViewModel.ReferralEffect

/**
 * connectionData is not kept as a property; the reducer lambda captures it at construction and
 * reads it on later events.
 */
internal class ReferralDetailsViewModelImpl(
    medicalReferral: MedicalReferral,
    connectionData: ConnectionData,

    private val fetchReferralDetails: ReferralDetailsUseCase,

    private val activityNavigation: Navigator,
) : BaseReferralViewModel(
    ReferralDetailsState(
        medicalReferral,
        initialState(medicalReferral, connectionData),
    ),
), Loggable by LoggerFactory.create() {

    /**
     * Branches that only trigger a side effect return the incoming state unchanged.
     */
    override val reducer: (ReferralDetailsState, ReferralDetailsEvent2) -> ReferralDetailsState =
        reducer@{ state, event ->
            when (event) {
                // Starts a new fetch and switches the panel to Loading at once; the panel leaves
                // Loading when the matching LoadResult event is handled.
                OnRetryClicked -> {
                    loadDetails(state.referral.id)
                    state.copy(ctaPanelState = CtaPanelState.Loading)
                }

                is OnGarneZoRecordClicked -> {
                    // The first non-null link wins in the order below, so a record with both an
                    // analysis and a document goes to the Analysis destination; if none is set,
                    // the reducer returns the state untouched and nothing is navigated.
                    val record = event.record
                    // Opens the med card screen of whichever entity the record is linked to
                    val destination =
                        record.consultation?.let { Navigator.Destination.GarneZo.Consultation(it.id, record.id) }
                            ?: record.analysis?.let { Navigator.Destination.GarneZo.Analysis(it.id, record.id) }
                            ?: record.diagnosis?.let { Navigator.Destination.GarneZo.Diagnosis(it.id, record.id) }
                            ?: record.document?.let { Navigator.Destination.GarneZo.Document(it.id, record.id) }
                            ?: record.procedure?.let { Navigator.Destination.GarneZo.Procedure(it.id, record.id) }
                            ?: record.allergy?.let { Navigator.Destination.GarneZo.Allergy(it.id, record.id) }
                            ?: record.vaccination?.let { Navigator.Destination.GarneZo.Vaccination(it.id, record.id) }
                            ?: record.research?.let { Navigator.Destination.GarneZo.Research(it.id, record.id) }
                            ?: return@reducer state
                    activityNavigation.navigate(destination)
                    state
                }

                is LoadResult ->
                    when (event) {
                        is LoadResult.Loaded -> {
                            // A related record replaces the contact buttons entirely; without one,
                            // the panel falls back to the layout initialState builds for referrals
                            // without a specialization, with booking hidden.
                            val record = event.details.relatedMedicalCardRecord
                            state.copy(
                                ctaPanelState =
                                    if (record != null) {
                                        CtaPanelState.GoToGarneZo(record)
                                    } else {
                                        // Call goes to the manager phone if present, else to the
                                        // clinic phone; with neither, the call button is hidden.
                                        CtaPanelState.ContactsAndBooking(
                                            callState =
                                                connectionData.managerPhone?.let(CallState::CallAvailable)
                                                    ?: connectionData.clinicPhone?.let(CallState::CallAvailable)
                                                    ?: CallState.CallHidden,
                                            chatState =
                                                if (connectionData.managerPhone != null) {
                                                    // Chosen whenever a manager phone exists, which is
                                                    // also the only case in which OnChatClicked sends a
                                                    // link.
                                                    ChatState3.MessageAvailable.ByPhone(ChatButtonState.ChatButtonWide(true))
                                                } else {
                                                    // Without a manager phone, chat goes through the
                                                    // clinic identified by clinicId.
                                                    ChatState3.MessageAvailable.ByClinic(
                                                        connectionData.clinicId,
                                                        false,
                                                        ChatButtonState.ChatButtonWide(true),
                                                    )
                                                },
                                            appointmentState = AppointmentState.AppointmentHidden,
                                        )
                                    },
                            )
                        }

                        is LoadResult.Failed -> {
                            // The panel shows the error state, and the readable failure message is
                            // also sent as a one-off ShowError effect.
                            val newState = state.copy(ctaPanelState = CtaPanelState.ErrorLoading)
                            sendEffect(ReferralEffect.ShowError(event.message))
                            newState
                        }
                    }

                is OnCallClicked -> {
                    // The phone comes from the CallAvailable state carried by the event, not from
                    // connectionData.
                    sendEffect(ReferralEffect.OpenDialer(event.callState.phone))
                    state
                }

                OnChatClicked -> {
                    // Only the manager phone is used to build the link; with no manager phone,
                    // nothing is sent and the state stays the same.
                    connectionData.managerPhone?.let { sendEffect(ReferralEffect.OpenLink("https://wa.me/$it")) }
                    state
                }

                OnAppointmentClicked -> {
                    // Booking uses the clinic from connectionData, the visit type's backend value,
                    // and the referral's specialization alias, which is null when the referral has
                    // none.
                    activityNavigation.navigate(
                        Navigator.Screen.AppointmentBooking(
                            connectionData.clinicId,
                            AppointmentType2.Visit.toBackendValue(),
                            state.referral.appointmentSpecialization?.alias,
                            "План здоровья",
                        ),
                    )
                    state
                }
            }
        }

    /**
     * Declared after reducer, so that property is already initialized when a load is launched
     * here. Completed referrals fetch details to fill their Loading panel; other referrals with an
     * unread badge call markAsRead instead.
     */
    init {
        if (medicalReferral.status is ReferralButtonState.ActionButtonState.Completed) {
            loadDetails(medicalReferral.id)
        } else if (medicalReferral.isUnreadBadgeShown) {
            markAsRead(medicalReferral.id)
        }
    }

    /**
     * launchResult gets the fetch, a mapping of success to LoadResult.Loaded, and a mapping of
     * failure to LoadResult.Failed with a readable message.
     */
    private fun loadDetails(referralId: Long) =
        launchResult(
            { fetchReferralDetails(referralId) },
            { LoadResult.Loaded(it) },
            { LoadResult.Failed(it.toReadableMessage()) },
        )

    /**
     * Runs the same fetch in viewModelScope and drops the result, so no LoadResult event or panel
     * change comes from it.
     */
    private fun markAsRead(referralId: Long) =
        viewModelScope.launch {
            fetchReferralDetails(referralId)
        }
}

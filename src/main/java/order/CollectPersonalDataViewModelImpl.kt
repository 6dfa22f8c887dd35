/*
 * Drives a screen that collects the patient's personal data before an analyses order is placed. A
 * reducer turns UI events and async results into the next State, and the side-effect steps run as
 * coroutines in viewModelScope that report back through dispatch. A CTA click disables the button
 * and starts the first pending step of a chain: personal data, then phone, then e-mail, then the
 * order. Each success event picks the next step, and each failure re-enables the button and sends
 * a ShowError effect. Phone and e-mail codes are checked on a separate verification screen whose
 * events arrive through a flow held in confirmationJob, and country prefix picks arrive through a
 * second flow started from init.
 */
package order

import androidx.lifecycle.viewModelScope
import cart.AnalyzesRepository
import cart.OrderCheck
import confirmation.vm.EventSource
import confirmation.vm.VerificationEventListener
import confirmation.vm.VerificationScreen
import countryprefix.PrefixEventSource
import countryprefix.PrefixSearchEvent
import app.analyzes.destination.Destination
import app.patient.mapping.EditFlowApi
import app.patient.mapping.PatientVerificationInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logging.Loggable
import app.logging.logError
import app.logging.logger
import logging.logUnexpectedState
import me.ondoc.patient.data.models.RequiredAction
import app.navigation8.NavigationCommands
import app.navigation8.SharedElement
import app.navigation8.withSharedElement
import app.network2.toReadableMessage
import order.CollectPersonalDataViewModel.Effect.OpenBirthdayPicker
import order.CollectPersonalDataViewModel.Effect.OpenGenderPicker
import order.CollectPersonalDataViewModel.Effect.ShowError
import order.CollectPersonalDataViewModel.Event
import order.CollectPersonalDataViewModel.Event.CountryPrefixChanged
import order.CollectPersonalDataViewModel.Event.EmailConfirmFailed
import order.CollectPersonalDataViewModel.Event.EmailConfirmed
import order.CollectPersonalDataViewModel.Event.FioConfirmed
import order.CollectPersonalDataViewModel.Event.FioFailed
import order.CollectPersonalDataViewModel.Event.OrderFailed
import order.CollectPersonalDataViewModel.Event.OrderPlaced
import order.CollectPersonalDataViewModel.Event.PhoneConfirmFailed
import order.CollectPersonalDataViewModel.Event.PhoneConfirmed
import order.CollectPersonalDataViewModel.Event.VerificationEventReceived
import order.CollectPersonalDataViewModel.Section
import order.CollectPersonalDataViewModel.State
import patient.PatientVerification
import app.ui.state.CtaButtonState

class CollectPersonalDataViewModelImpl(
    requiredData: OrderCheck.RequiredData,
    private val cartDetails: CollectPersonalDataCartDetails,
    private val patientInteractor: PatientVerificationInteractor,
    private val orderInteractor: AnalyzesRepository,
    private val patientSecurityInteractor: EditFlowApi,
    private val confirmationEventsSource: EventSource,
    private val countryCodeEventsSource: PrefixEventSource,
    private val navigation: NavigationCommands<Destination>,
) : CollectPersonalDataViewModel(
    initialState(requiredData)
), Loggable by logger() {

    /**
     * Collection of the verification-screen event flow; it is replaced each time a phone or e-mail
     * confirmation screen opens, so only one collector dispatches VerificationEventReceived at a
     * time.
     */
    private var confirmationJob: Job? = null

    /**
     * An inner class, so its branches can reach navigation, sendEffect and the launch helpers;
     * each branch returns the next State while any side effect it starts runs alongside.
     */
    override val reducer: (State, Event) -> State = StateReducer()

    init {
        // Started at construction so prefix selections reach the reducer for as long as
        // viewModelScope lives; nothing here cancels this collection apart from the scope ending.
        listenForCountryCodeSelections()
    }

    private inner class StateReducer : (State, Event) -> State {
        override fun invoke(state: State, event: Event): State {
            return when (event) {
                is NameChanged -> state
                    .copy(form = state.form.copy(name = event.value))
                    .normalized()

                is SurnameChanged -> state
                    .copy(form = state.form.copy(surname = event.value.trim()))
                    .normalized()

                is PatronymicChanged -> state
                    .copy(form = state.form.copy(patronymic = event.value.trim()))
                    .normalized()

                is BirthdayChanged -> state
                    .copy(form = state.form.copy(birthday = event.value.trim()))

                // The picker opens preset to the current birthday text, and the state itself is
                // unchanged; GenderClicked below works the same way for gender.
                BirthdayClicked -> state.also { sendEffect(OpenBirthdayPicker(state.form.birthday)) }

                is GenderChanged -> state
                    .copy(form = state.form.copy(gender = event.value))
                    .normalized()

                GenderClicked -> state.also { sendEffect(OpenGenderPicker(gender = state.form.gender)) }

                is EmailChanged -> state
                    .copy(fio = state.fio.copy(email = event.value.trim()))

                is PhoneChanged -> when (val source = state.section) {
                    is Section.SectionPhone.Unconfirmed -> state
                        .copy(section = source.copy(number = event.value.trim()))

                    is Section.SectionPhone.Confirmed -> state
                }
                    .normalized()

                is OpenDefault -> state.also {
                    // Navigation here leaves the state untouched; the shared element from the
                    // event is passed through to the navigation call.
                    navigation.navigate(Destination.DefaultDestination, sharedElement = event.sharedElement)
                }

                // Personal data is verified first, then the phone, then the e-mail; the order is placed last
                is CtaClicked -> state
                    .copy(cta = CtaButtonState.Disabled)
                    .also {
                        // Only the first pending step is started. For example, with the form
                        // confirmed and both phone and e-mail unconfirmed, only confirmPhone runs,
                        // and the e-mail step follows from a later FioConfirmed or a later CTA
                        // click. A blank birthday becomes null, while a non-blank one must be
                        // ISO-8601 text such as 2001-03-15, because LocalDate.parse throws
                        // DateTimeParseException on other formats.
                        if (!state.form.isConfirmed) confirmFio(
                            patient = PatientVerification(
                                name = state.form.name,
                                surname = state.form.surname,
                                patronymic = state.form.patronymic,
                                patientGender = state.form.gender,
                                birthday = state.form.birthday.takeIf { it.isNotBlank() }?.let(java.time.LocalDate::parse),
                            ),
                            sharedElement = event.sharedElement,
                        ) else if (state.isPhoneUnconfirmed) {
                            // The explicit cast assumes that the section is the Unconfirmed
                            // variant at this point; if it were Confirmed, the cast would throw
                            // ClassCastException.
                            state.section.let { source ->
                                source as Section.SectionPhone.Unconfirmed
                                // The phone is sent as the prefix joined directly to the local
                                // number, so "+7" and "9001234567" become "+79001234567".
                                confirmPhone(source.prefix + source.number, event.sharedElement)
                            }
                        } else if (state.isEmailUnconfirmed) {
                            confirmEmail(state.fio.email, event.sharedElement)
                        } else {
                            placeOrder(event.sharedElement)
                        }
                    }

                BackClicked -> state.also { navigation.navigateBack() }

                is FioConfirmed -> if (state.isPhoneUnconfirmed) {
                    state.section.let { source ->
                        source as Section.SectionPhone.Unconfirmed
                        confirmPhone(source.prefix + source.number, event.sharedElement)
                    }
                    // The button stays disabled because the next request is already in flight; its
                    // result event re-enables the button or moves the chain on.
                    state
                        .copy(cta = CtaButtonState.Disabled)
                } else if (state.isEmailUnconfirmed) {
                    confirmEmail(state.fio.email, event.sharedElement)
                    state
                        .copy(cta = CtaButtonState.Disabled)
                } else {
                    placeOrder(event.sharedElement)
                    state
                        .copy(cta = CtaButtonState.Disabled)
                }

                // FioFailed carries no message, so the error effect is sent with a null error,
                // unlike the phone, e-mail and order failures.
                FioFailed -> state
                    .copy(cta = CtaButtonState.Enabled)
                    .also { sendEffect(ShowError(error = null)) }

                is PhoneConfirmed -> when (event.action) {
                    // For EDIT_FLOW_ACTION_BIND_NEW, the verification screen is opened for the
                    // phone, and its events are collected before the navigation call. The CTA is
                    // re-enabled so the user can press it again after returning.
                    RequiredAction.EDIT_FLOW_ACTION_BIND_NEW -> {
                        listenForConfirmationEvents(event.sharedElement)
                        navigation.navigate(
                            Destination.ConfirmPhoneOrEmail(VerificationScreen.ConfirmPhone(phone = event.phone)),
                            sharedElement = event.sharedElement,
                        )
                        state
                            .copy(cta = CtaButtonState.Enabled)
                    }

                    // UNBIND_OLD is not expected in this flow; whatever logUnexpectedState returns
                    // becomes the new state.
                    RequiredAction.EDIT_FLOW_ACTION_UNBIND_OLD -> logUnexpectedState(state, event)
                }

                is EmailConfirmed -> when (event.action) {
                    // This mirrors PhoneConfirmed, but the verification screen is opened for the
                    // e-mail carried in the event.
                    RequiredAction.EDIT_FLOW_ACTION_BIND_NEW -> {
                        listenForConfirmationEvents(event.sharedElement)
                        navigation.navigate(
                            Destination.ConfirmPhoneOrEmail(VerificationScreen.ConfirmEmail(email = event.email)),
                            sharedElement = event.sharedElement,
                        )
                        state
                            .copy(cta = CtaButtonState.Enabled)
                    }

                    // UNBIND_OLD is treated the same way as in the phone branch.
                    RequiredAction.EDIT_FLOW_ACTION_UNBIND_OLD -> logUnexpectedState(state, event)
                }

                is PhoneConfirmFailed -> state
                    .copy(cta = CtaButtonState.Enabled)
                    .also { sendEffect(ShowError(event.error)) }

                is EmailConfirmFailed -> state
                    .copy(cta = CtaButtonState.Enabled)
                    .also { sendEffect(ShowError(event.error)) }

                is CountryPrefixChanged -> when (val source = state.section) {
                    is Section.SectionPhone.Unconfirmed -> {
                        // Navigating back closes the prefix search screen for both a selection and
                        // a close event, but only while the phone is still unconfirmed.
                        navigation.navigateBack()
                        when (val e = event.event) {
                            is PrefixSearchEvent.OnSelected -> state
                                .copy(section = source.copy(prefix = e.prefix))
                                .normalized()

                            // Closing without a selection keeps the current prefix.
                            PrefixSearchEvent.Close -> state
                        }
                    }

                    is Section.SectionPhone.Confirmed -> logUnexpectedState(state, event)
                }

                is OrderPlaced -> state
                    .copy(cta = CtaButtonState.Enabled)
                    .also {
                        // The CTA is re-enabled before leaving, so the button is usable if the
                        // user comes back from checkout.
                        navigation.navigate(
                            Destination.CheckoutOrder(event.orderDetails),
                            sharedElement = event.sharedElement,
                        )
                    }

                is OrderFailed -> state
                    .copy(cta = CtaButtonState.Enabled)
                    .also { sendEffect(ShowError(event.error)) }

                is VerificationEventReceived -> when (event.event) {
                    // Confirmed only pops the verification screen. The state, including the CTA
                    // enabled when the screen opened, is kept, so the next CTA click runs the step
                    // check again from the top.
                    VerificationEventListener.VerificationEvent.Confirmed -> state
                        .also { navigation.navigateBack() }

                    // Skipped and NotRequired go straight to placing the order without checking
                    // whether the e-mail step is still pending. Any other verification event
                    // leaves the state unchanged.
                    VerificationEventListener.VerificationEvent.Skipped,
                    VerificationEventListener.VerificationEvent.NotRequired,
                        -> state
                        .copy(cta = CtaButtonState.Disabled)
                        .also { placeOrder(event.sharedElement) }

                    else -> state
                }
            }
        }
    }

    /**
     * Each prefix search event is wrapped in CountryPrefixChanged and dispatched, so prefix
     * changes pass through the same reducer as UI input.
     */
    private fun listenForCountryCodeSelections() {
        countryCodeEventsSource
            .events()
            .onEach { event -> dispatch(CountryPrefixChanged(event)) }
            .launchIn(viewModelScope)
    }

    /**
     * Places the order for the cart's clinic, analyses ids and location. The success value is
     * destructured into order and payment methods and combined with the cart ids into OrderDetails
     * for checkout. A failure becomes OrderFailed with a readable message. Either result is
     * dispatched back into the reducer.
     */
    private fun placeOrder(sharedElement: SharedElement?) = viewModelScope.launch(
        block = {
            dispatch(
                orderInteractor.placeOrder(
                    cityId = cartDetails.clinicId,
                    analysesIds = cartDetails.ids,
                    desiredLocation = cartDetails.location,
                )
                    .fold(
                        onSuccess = { (order, payment) ->
                            OrderPlaced(
                                orderDetails = OrderDetails(
                                    ids = cartDetails.ids,
                                    order = order,
                                    paymentMethods = payment,
                                )
                            ).withSharedElement(sharedElement)
                        },
                        onFailure = { throwable ->
                            OrderFailed(throwable.toReadableMessage())
                        }
                    )
            )
        }
    )

    /**
     * The e-mail is carried into EmailConfirmed so the verification screen can show it, and
     * requiredAction decides which reducer branch runs. Failures are logged before
     * EmailConfirmFailed is dispatched.
     */
    private fun confirmEmail(email: String, sharedElement: SharedElement?) = viewModelScope.launch(
        block = {
            dispatch(
                patientSecurityInteractor.requestEmailChange(email = email)
                    .fold(
                        onSuccess = { model ->
                            EmailConfirmed(
                                email = email,
                                action = model.requiredAction,
                            ).withSharedElement(sharedElement)
                        },
                        onFailure = { throwable ->
                            logError(loggerTag, throwable, "Failed to confirm email")
                            EmailConfirmFailed(throwable.toReadableMessage())
                        }
                    )
            )
        }
    )

    /**
     * Success dispatches FioConfirmed.Default with the shared element attached, and the reducer
     * then starts the next step. Failure is logged and dispatched as FioFailed, which carries no
     * message.
     */
    private fun confirmFio(patient: PatientVerification, sharedElement: SharedElement?) = viewModelScope.launch(
        block = {
            dispatch(
                patientInteractor.updatePatientVerification(patient)
                    .fold(
                        onSuccess = { FioConfirmed.Default.withSharedElement(sharedElement) },
                        onFailure = { throwable ->
                            logError(loggerTag, throwable, "Failed to verify patient personal data")
                            FioFailed
                        }
                    )
            )
        }
    )

    /**
     * Works like confirmEmail: the full prefixed number is carried into PhoneConfirmed for the
     * verification screen, and failures are logged before PhoneConfirmFailed is dispatched.
     */
    private fun confirmPhone(phone: String, sharedElement: SharedElement?) = viewModelScope.launch(
        block = {
            dispatch(
                patientSecurityInteractor.requestPhoneChange(phone)
                    .fold(
                        onSuccess = { model ->
                            PhoneConfirmed(phone = phone, action = model.requiredAction)
                                .withSharedElement(sharedElement)
                        },
                        onFailure = { throwable ->
                            logError(loggerTag, throwable, "Failed to confirm phone")
                            PhoneConfirmFailed(throwable.toReadableMessage())
                        }
                    )
            )
        }
    )

    private fun listenForConfirmationEvents(sharedElement: SharedElement?) {
        // Cancelling first stops an earlier collector from dispatching a second event for the same
        // confirmation after the screen is opened again.
        confirmationJob?.cancel()
        // The shared element is captured once here and attached to every
        // VerificationEventReceived, so a later placeOrder uses the element from the click that
        // opened the screen.
        confirmationJob = confirmationEventsSource.events
            .onEach { dispatch(VerificationEventReceived(it).withSharedElement(sharedElement)) }
            .launchIn(viewModelScope)
    }
}

package patientauth

import app.login.LoginViewModel.LoginEvent
import app.login.LoginViewModel.LoginTarget
import app.store.BaseStore2
import kotlinx.coroutines.flow.Flow
import me.ondoc.data.models.response.PatientAuthResponseModel

/** The sign-in screen's submit of a phone or e-mail: the login click of the sign-in events. */
typealias Submit = LoginEvent.OnLoginClickedEvent

/**
 * The sign-in screen's model: takes the tab clicks and the submit of a login, asks the backend for
 * the next step, and tells the screen where to go through [events].
 */
abstract class PatientAuthViewModel(
    initialState: AuthScreenState,
) : BaseStore2<AuthScreenState, LoginEvent, PatientAuthViewModel.Event>(initialState) {

    val events: Flow<Event> get() = effects

    sealed interface Event {
        /** The login has no password: a reset code was sent to it. */
        data class RestorePassword(val target: LoginTarget) : Event

        /** A one-time code was sent to the phone. */
        data class ConfirmCode(val login: LoginTarget.Phone) : Event

        /** The login has a password. */
        data class Login(val target: LoginTarget) : Event

        /** The login is new; the registration presenter registers it. */
        data class Register(val target: LoginTarget) : Event

        /** The login is new and was registered here. */
        data class RegistrationData(val login: String, val data: PatientAuthResponseModel) : Event

        sealed interface InputMode : Event {
            data object EmailOnly : InputMode
            data class Phone(val isLoading: Boolean) : InputMode
        }
    }
}

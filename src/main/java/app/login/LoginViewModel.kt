/*
 * Defines the login store's state, events and actions for a concrete subclass to implement. Events
 * reach the store through onLoginEvent. A subclass posts results to loginEvents, and the screen
 * forwards them back in.
 */
package app.login

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.LoginStep
import app.store.BaseStore2
import me.ondoc.data.models.CountryPrefix

abstract class LoginViewModel(
    initialState: LoginScreenState
) : BaseStore2<LoginScreenState, LoginViewModel.LoginEvent, LoginViewModel.LoginAction>(initialState) {

    /**
     * The field is protected so that only subclasses can post, while the screen sees it read-only
     * through loginEvents().
     */
    protected val loginEvents = MutableLiveData<LoginEvent>()

    /** The results [start] brings, for a screen that hands each back through [onLoginEvent]. */
    fun loginEvents(): LiveData<LoginEvent> = loginEvents

    /**
     * The event goes straight to the store's dispatch, whether it comes from a user action or is a
     * LoginResult fed back from loginEvents.
     */
    fun onLoginEvent(event: LoginEvent) = dispatch(event)

    /** Asks for the countries again; the result arrives through [loginEvents]. */
    abstract fun start()

    sealed interface LoginEvent {
        // The country list loaded by start comes back as Success with the countries or Failure
        // with the cause.
        sealed class LoginResult : LoginEvent {
            data class Success(val countries: List<CountryPrefix>) : LoginResult()
            data class Failure(val cause: Throwable) : LoginResult()
        }

        data class OnLoginClickedEvent(val login: LoginTarget) : LoginEvent

        data class OnCodeRequested(
            val login: LoginTarget,
            val isTelemedAuth: Boolean,
        ) : LoginEvent

        data class OnNextStepReceived(
            val nextLoginStep: LoginStep,
            val login: LoginTarget,
        ) : LoginEvent

        // This is a plain class rather than a data class, so two error events with the same cause
        // and target are still different objects.
        class LoginErrorEvent(
            val cause: Throwable,
            val login: LoginTarget,
        ) : LoginEvent

        class LoginErrorTelemedEvent(
            val cause: Throwable,
            val login: LoginTarget,
            val isTelemedAuth: Boolean,
        ) : LoginEvent
    }

    sealed interface LoginAction {
        data class OpenConfirmCodeScreen(val login: LoginTarget) : LoginAction
        /**
         * A telemed confirm-code screen can only be opened for a phone target.
         */
        data class OpenTelemedConfirmCodeScreen(val login: LoginTarget.Phone) : LoginAction
        data class OpenLoginScreen(val login: LoginTarget) : LoginAction
        data class ProceedWithRegistration(val login: LoginTarget) : LoginAction

        /**
         * The callback travels with the error so that login can go on once the captcha is passed.
         */
        class CaptchaError(
            val cause: Throwable,
            val onCaptchaPassed: () -> Unit
        ) : LoginAction

        sealed class OpenLayout() : LoginAction {
            data class OpenPhoneLayout(val isShimmerShown: Boolean): OpenLayout()

            data object OpenEmailLayout: OpenLayout()
        }
    }

    /**
     * Of the two targets, only Phone is Parcelable, so it alone can be written to a Parcel.
     */
    sealed interface LoginTarget {
        data class Phone(
            val prefix: String,
            val phone: String
        ) : LoginTarget, Parcelable {

            override fun describeContents(): Int = 0

            /**
             * The fields are written prefix first, then phone, and createFromParcel reads them
             * back in that same order; changing one order without the other swaps the fields.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(prefix)
                out.writeString(phone)
            }

            @Suppress("unused")
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Phone> {
                    override fun createFromParcel(parcel: Parcel): Phone {
                        // The !! throws if the Parcel gives back a null string for either field.
                        return Phone(
                            prefix = parcel.readString()!!,
                            phone = parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<Phone?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        data class Email(
            val email: String
        ) : LoginTarget
    }
}

package phone

import app.mvp.LoadingView

interface PhoneConfirmView : LoadingView {
    /** The patient's current number, to edit. */
    fun onPhoneReceived(data: String)

    fun showState(state: ConfirmState)

    fun setInProgress(value: Boolean)

    /** Shows the resend button (true) or hides it behind the countdown (false). */
    fun enableConfirmButton(isEnabled: Boolean)

    /** The change is done (or there was nothing to change). */
    fun closeScreen()
}

/*
 * Loads the patient's current email and its verification state on the first start, then sends a
 * new address or a code. Each server reply either names the next required step, which is shown as
 * a screen state, or is empty, which closes the screen. Errors from either request go to the view.
 */
package emailconfirmation

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.TaggedPresenter
import app.optional.Optional
import app.realm.cache.ProfileSettingsRepository
import app.rx.SubscriptionManager
import app.user.UserIdSource
import confirmemail.ConfirmEmailState
import confirmemail.ConfirmEmailView
import io.realm.f1_2
import me.ondoc.data.models.PatientModel
import me.ondoc.patient.data.models.EditFlowResponseModel
import me.ondoc.patient.data.models.RequiredAction

/**
 * Changes the patient's email: sends the new address, then the codes the server asks for, until it
 * asks for none.
 */
class EmailEditFlowPresenter<View : ConfirmEmailView>(
    private val userIdSource: UserIdSource,
    private val usecases: ProfileSettingsRepository,
    processor: SubscriptionManager,
) : BaseSingleObservableRxPresenter<View, Unit>(processor), TaggedPresenter<View> {

    /**
     * Set only on the first start. isChanged compares against it, and save does not change it.
     */
    private var currentEmail: String? = null

    /** The address last sent; a resent code is asked for it. */
    var pendingEmail: String? = null
        private set

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // A later start, such as after a rotation, keeps the state the view already shows.
        if (!isFirstStart) return
        // When no patient is found, the pair is (null, false). use closes the instance returned by
        // a() after the lookup.
        val (email, verified) = f1_2.a().use { realm ->
            PatientModel.findById(realm, userIdSource.userIdValue).let { it?.email to (it?.isEmailVerified == true) }
        }
        currentEmail = email
        view?.showState(
            when {
                // A null or "" email is EMPTY whatever the flag says.
                email.isNullOrEmpty() -> ConfirmEmailState.EMPTY
                verified -> ConfirmEmailState.CONFIRMED
                else -> ConfirmEmailState.NOT_CONFIRMED
            }
        )
        // The view gets an address only when one is stored.
        email?.let { view?.onEmailLoaded(it) }
    }

    fun isChanged(email: String): Boolean = email != currentEmail

    fun save(email: String) {
        // The address is set before the request, so a resend made while the change is in flight
        // already targets it.
        pendingEmail = email
        subscribe(usecases.changeEmail(email), ::onResponse, ::showError)
    }

    /** Throws NumberFormatException when the code is not all digits. */
    fun confirm(code: String) {
        // The parsed number is discarded; this line only rejects a code that cannot be parsed
        // before anything is sent.
        code.toLong()
        subscribe(usecases.confirmEmailChange(code), ::onResponse, ::showError)
    }

    private fun onResponse(response: Optional<EditFlowResponseModel>) {
        // An empty reply means the server asks for nothing more, so the flow is finished.
        when (response) {
            is Optional.Some -> view?.showState(
                when (response.value.requiredAction) {
                    // BIND_NEW asks for the code sent for the new address, and UNBIND_OLD asks for
                    // the one sent for the old address.
                    RequiredAction.EDIT_FLOW_ACTION_BIND_NEW -> ConfirmEmailState.BIND_NEW
                    RequiredAction.EDIT_FLOW_ACTION_UNBIND_OLD -> ConfirmEmailState.UNBIND_OLD
                }
            )
            Optional.None -> view?.closeScreen()
        }
    }

    override fun showError(error: Throwable) {
        view?.showLoadError(error)
    }
}

/*
 * Drives the phone change. On the first start it reads the stored patient from Realm to show the
 * starting state and number. submitPhone and confirmCode each send one request through request.
 * onResponse then shows the next ConfirmState, or closes the screen when the server returns
 * nothing. pendingPhone is read by the resend presenter.
 */
package phonepresenter

import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.TaggedPresenter
import app.optional.Optional
import app.realm.cache.ProfileSettingsRepository
import app.rx.SubscriptionManager
import app.user.UserIdSource
import io.realm.f1_2
import me.ondoc.data.models.PatientModel
import me.ondoc.patient.data.models.EditFlowResponseModel
import me.ondoc.patient.data.models.RequiredAction
import phone.ConfirmState
import phone.PhoneConfirmView

/**
 * Changes the patient's phone: sends the new number, then the codes the server asks for, until it
 * asks for none.
 */
class PhoneEditFlowPresenter<View : PhoneConfirmView>(
    private val userIdSource: UserIdSource,
    private val usecases: ProfileSettingsRepository,
    processor: SubscriptionManager,
) : BaseSingleObservableRxPresenter<View, Unit>(processor), TaggedPresenter<View> {

    /** The number last sent; a resent code is asked for it. */
    var pendingPhone: String? = null
        private set

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // Only the first start reads the database; later starts leave the view as it is.
        if (!isFirstStart) return
        // use closes the Realm once both values are read, so no Realm object leaves the block. A
        // missing patient gives a null phone and false.
        val (phone, verified) = f1_2.a().use { realm ->
            PatientModel.findById(realm, userIdSource.userIdValue).let { it?.phone to (it?.isPhoneVerified == true) }
        }
        // A phone counts as confirmed only when isPhoneVerified is true; no phone means EMPTY,
        // whatever the flag says.
        view?.showState(
            when {
                phone == null -> ConfirmState.EMPTY
                verified -> ConfirmState.CONFIRMED
                else -> ConfirmState.NOT_CONFIRMED
            }
        )
        // The number is sent to the view only when one is stored.
        phone?.let { view?.onPhoneReceived(it.toString()) }
    }

    fun submitPhone(phone: String) {
        // Stored before the request, so a resend can use the number even if this request fails.
        pendingPhone = phone
        request(usecases.changePhone(phone))
    }

    /** Throws NumberFormatException when the code is not all digits. */
    fun confirmCode(code: String) {
        // Parses only to check the code; the result is dropped and the raw string is sent. "1234"
        // passes, while "12a4" throws before any request is made.
        code.toLong()
        request(usecases.confirmPhoneChange(code))
    }

    private fun request(source: io.reactivex.Flowable<Optional<EditFlowResponseModel>>) {
        // Progress is handled here because showProgress is false below; the success handler and
        // showError both turn it off.
        view?.setInProgress(true)
        subscribe(source, {
            view?.setInProgress(false)
            onResponse(it)
        }, ::showError, showProgress = false)
    }

    /**
     * Some means another code is needed, and its required action picks BIND_NEW or UNBIND_OLD.
     * None means nothing is left, so the screen closes.
     */
    private fun onResponse(response: Optional<EditFlowResponseModel>) {
        when (response) {
            is Optional.Some -> view?.showState(
                when (response.value.requiredAction) {
                    RequiredAction.EDIT_FLOW_ACTION_BIND_NEW -> ConfirmState.BIND_NEW
                    RequiredAction.EDIT_FLOW_ACTION_UNBIND_OLD -> ConfirmState.UNBIND_OLD
                }
            )
            Optional.None -> view?.closeScreen()
        }
    }

    /**
     * Turns progress off before showing the error, so the form can be used again.
     */
    override fun showError(error: Throwable) {
        view?.setInProgress(false)
        view?.showLoadError(error)
    }
}

/*
 * Declares the abstract store of the payment methods screen on top of BaseStore2: the events it
 * accepts, the dialog states it keeps and the one-off effects it sends to the UI. The dialog
 * states and options are Parcelable, so they can be written into a Bundle with the rest of the
 * state.
 */
package payments

import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import app.payment.models.AllowedBank
import app.payment.models.PaymentSbpOrder
import app.payment.models.SberPayResponse
import app.store.BaseStore2
import kotlinx.parcelize.Parcelize
import me.ondoc.patient.core.ui.vm.ListItem

/**
 * The payment methods screen's store: SBP and SberPay payments and the bank selection dialog.
 */
abstract class MultiCardViewModel(initialState: PaymentViewState, savedStateHandle: SavedStateHandle) :
    BaseStore2<PaymentViewState, MultiCardViewModel.PaymentEvent, MultiCardViewModel.PaymentEffect>(initialState, savedStateHandle) {

    /**
     * Results of the store's requests, fed back in as events: an SBP order with its invoice and
     * amount, failures with a message, a success with the paid amount, and the SberPay link
     * response.
     */
    sealed interface PaymentEvent {
        data class SbpOrderReceived(val invoiceId: Long, val amount: String, val order: PaymentSbpOrder) : PaymentEvent
        data class SbpRequestFailed(val message: String) : PaymentEvent
        data class CheckStatusFailed(val message: String) : PaymentEvent
        data class PaymentSucceeded(val amount: String) : PaymentEvent
        data class SberPayLinkFailed(val message: String) : PaymentEvent
        data class SberPayLinkReceived(val response: SberPayResponse) : PaymentEvent
    }

    /**
     * Every state except Hidden keeps the invoice id and the amount as a string. The two SberPay
     * states also keep the chosen bank's package.
     */
    sealed interface PaymentDialogState : Parcelable {
        @Parcelize
        data object Hidden : PaymentDialogState

        /**
         * isEnabled applies to the whole option list, not to single options.
         */
        @Parcelize
        data class Options(
            val invoiceId: Long,
            val amount: String,
            val options: List<PaymentOption>,
            val isEnabled: Boolean,
        ) : PaymentDialogState

        @Parcelize
        data class SberPayConfirming(val invoiceId: Long, val amount: String, val bankPackage: String) : PaymentDialogState

        @Parcelize
        data class SberPayAwaiting(val invoiceId: Long, val amount: String, val bankPackage: String) : PaymentDialogState
    }

    @Parcelize
    data class PaymentOption(val bank: AllowedBank, val isSelected: Boolean) : ListItem(), Parcelable {
        /**
         * The list item id is the bank's androidUrl, so two banks with the same androidUrl get the
         * same id.
         */
        override val id: String
            get() = bank.androidUrl
    }

    /**
     * An error is either ready text or a string resource id that the UI resolves.
     */
    sealed interface PaymentError {
        data class MessageError(val message: String) : PaymentError
        data class ResourceError(@StringRes val resId: Int) : PaymentError
    }

    /**
     * One-off instructions to the UI: show the bank options, show an error, open a bank app by its
     * package name, or open a deep link.
     */
    sealed interface PaymentEffect {
        data object ShowOptions : PaymentEffect
        data class ShowError(val error: PaymentError) : PaymentEffect
        data class OpenBankApp(val bankPackage: String) : PaymentEffect
        data class OpenDeepLink(val deepLink: String) : PaymentEffect
    }
}

/** A bank picked in the bank selection dialog. */
data class OnSberPayAppSelected(val bank: AllowedBank) : MultiCardViewModel.PaymentEvent

/** The bank selection dialog was closed. */
object OnPaymentDialogDismissed : MultiCardViewModel.PaymentEvent

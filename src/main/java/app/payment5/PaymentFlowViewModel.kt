package app.payment5

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import app.appointment.flow.NextAppointmentStep
import app.viewmodel.BaseViewModel
import app.parcel.FlagParcelType
import app.parcel.SingletonParcelType
import app.payment.models.CloudPayments3DsRequiredModel
import app.payment.models.SavedCard
import app.payment.models.SberModel
import app.payment.models.SbpResponse
import app.payment2.PaymentInfo
import finances.cards.BankCardEvent
import kotlinx.parcelize.Parcelize
import java.time.LocalTime

/**
 * Base contract for payment-screen view models: a BaseViewModel typed by PaymentScreenState,
 * PaymentFlowEvent, Effect and Sheet, passing initial state and SavedStateHandle straight to the
 * base. The nested PaymentFlowEvent types report results back into the view model: loaded payment
 * data, SBP and Sber sub-events, bank-card updates, CloudPayments outcomes, next-step retrieval
 * and timer ticks. Effect and Sheet describe what the screen is told to show in return.
 * ScreenRoute values are Parcelable so they can be written to a Parcel. Subclasses supply all
 * handling; this class adds none.
 */
abstract class PaymentFlowViewModel(
    initialState: PaymentScreenState,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<PaymentScreenState, PaymentFlowViewModel.PaymentFlowEvent, PaymentFlowViewModel.Effect, PaymentFlowViewModel.Sheet>(
    initialState, savedStateHandle
) {
    /**
     * Failure events that implement TextProvider expose their cause through it;
     * OnFailedToLoadPaymentInfo and OnFailedToLoadBankCards carry a cause without it.
     */
    // Not sealed: the screen's events live in package payment.
    interface PaymentFlowEvent {
        /**
         * Payment info and saved cards arrive in one event, so the state can take both together.
         */
        data class OnPaymentInfoLoaded(val paymentInfo: PaymentInfo, val savedCards: List<SavedCard>) : PaymentFlowEvent

        data class OnSbpPaymentEvent(val sbpPaymentEvent: SbpPaymentEvent) : PaymentFlowEvent

        /**
         * Wraps the SberPaymentEvent type that PaymentFlowStore emits.
         */
        data class OnSberPaymentEvent(val sberPaymentEvent: SberPaymentEvent) : PaymentFlowEvent

        data class OnFailedToLoadPaymentInfo(val cause: String) : PaymentFlowEvent

        data class OnFailedToRequestPaymentWithSbp(override val cause: String) : PaymentFlowEvent, TextProvider

        data class OnPaymentWithSbpRequested(val response: SbpResponse) : PaymentFlowEvent

        data class OnSberRequestFailure(override val cause: String) : PaymentFlowEvent, TextProvider

        data class OnSberRequestSuccess(val model: SberModel) : PaymentFlowEvent

        data class OnBankCardEvent(val event: BankCardEvent) : PaymentFlowEvent

        data class OnFailedToLoadBankCards(val cause: String) : PaymentFlowEvent

        data class OnBankCardListLoaded(val updatedCardList: List<SavedCard>) : PaymentFlowEvent

        /**
         * The model is nullable, while ConfirmCloudPayments and Open3ds need a non-null one, so
         * only a non-null value can feed those.
         */
        data class OnCloudPaymentsRequestSuccess(
            val cloudPaymentsRequired3DSModel: CloudPayments3DsRequiredModel?,
        ) : PaymentFlowEvent

        data class OnCloudPaymentsRequestFailure(override val cause: String) : PaymentFlowEvent, TextProvider

        data class OnFailedToConfirmCloudPayment3DSecure(override val cause: String) : PaymentFlowEvent, TextProvider

        /**
         * A plain object with no data, so any two uses are the same instance.
         */
        object OnNoArgEvent : PaymentFlowEvent

        /**
         * The step's type arguments are fixed to SingletonParcelType and FlagParcelType.
         */
        data class OnNextFlowStepRetrieved(
            val response: NextAppointmentStep<SingletonParcelType, FlagParcelType>,
        ) : PaymentFlowEvent

        data class OnFailedToRetrieveNextFlowStep(override val cause: String) : PaymentFlowEvent, TextProvider

        data class OnContinueTimerRequired(val secondsLeft: Long) : PaymentFlowEvent

        /**
         * LocalTime holds only a time of day, so the value stays below 24 hours.
         */
        data class OnExpirationTimerUpdate(val timer: LocalTime) : PaymentFlowEvent
    }

    /**
     * Sealed, so a when over it must cover all three cases.
     */
    sealed interface PaymentFlowEffect {
        data class ConfirmCloudPayments(val cloudPaymentsRequired3DS: CloudPayments3DsRequiredModel) : PaymentFlowEffect

        data class ShowGeneralError(val cause: String?) : PaymentFlowEffect

        object NoArgEffect: PaymentFlowEffect
    }

    /** What the payment screen shows once: a message, the 3-DS page, the primary-card question. */
    sealed interface Effect {
        data class ShowError(val message: String?) : Effect

        data class Open3ds(val request: CloudPayments3DsRequiredModel) : Effect

        /**
         * A data object, unlike the plain objects above, so toString prints its name.
         */
        data object AskSetPrimaryCard : Effect
    }

    /** The payment screen's bottom sheets. */
    sealed interface Sheet {
        /**
         * Uses the same SbpDialogState.BankList type as ShowAppListForSbp.
         */
        data class BankList(val banks: SbpDialogState.BankList) : Sheet

        data class ExpirationDate(val options: List<ExpireOption>) : Sheet
    }

    sealed interface ScreenRoute : Parcelable {
        @Parcelize
        data class ShowAppListForSbp(val initialState: SbpDialogState.BankList) : ScreenRoute

        @Parcelize
        data class ShowExpirationPicker(val options: List<ExpireOption>) : ScreenRoute
    }
}

package app.telnotia

import android.os.Parcel
import android.os.Parcelable
import app.payment6.CardNetwork
import app.payment6.PaymentMethodType
import app.payment6.Token
import app.payment6.ValidationDetails
import kotlinx.parcelize.Parcelize

/** The payment result that is returned via the launcher callback. */
public sealed interface PaymentResult : Parcelable {

    /**
     * A successful payment: the token, the payment method type and optional card details.
     */
    @Parcelize
    public data class Success(
        public val paymentToken: Token,
        public val paymentMethodType: PaymentMethodType,
        public val lastFourDigits: String?,
        public val cardNetwork: CardNetwork?
    ) : PaymentResult

    /**
     * A failed payment, either Validation or Internal. Because the interface is sealed, a when
     * over Failure needs no else branch. Both constructors are internal, so only this module
     * creates failures, while callers can only read and match them.
     */
    public sealed interface Failure : PaymentResult {
        /**
         * The payment details were validated and found invalid.
         */
        @Parcelize
        public data class Validation internal constructor(
            public val details: ValidationDetails
        ) : Failure

        /**
         * An internal error prevented obtaining the token.
         */
        @Parcelize
        public data class Internal internal constructor(public val message: String) : Failure
    }

    /** The payment flow was interrupted by the user. */
    @Parcelize
    public object Cancelled : PaymentResult
}

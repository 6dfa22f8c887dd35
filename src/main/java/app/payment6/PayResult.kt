package app.payment6

public sealed interface PayResult {

    /**
     * Describes an error that occurred during the payment.
     *
     * @property error describes the error that occurred during the payment.
     */
    public class ErrorResult internal constructor(public val error: PayError) : PayResult

    /**
     * Carries a plain message string, unlike ErrorResult's parcelable PayError.
     */
    public class MessageResult internal constructor(public val error: String) : PayResult
}

package api.model

/**
 * Модель описывает ошибки валидации.
 * @param customErrorMessageRes Если указан, то будет отобразит его вместо дефолтных сообщений об ошибке
 */
class PaymentError constructor(val customErrorMessageRes: Int?) {
    companion object {
        /**
         * A shared instance with no custom message; validators return it on failure and null on
         * success.
         */
        val empty: PaymentError = PaymentError(customErrorMessageRes = null)
    }
}

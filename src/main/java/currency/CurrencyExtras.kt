package currency

import app.args.PaymentArgs

/** The argument key under which payment screens get the currency of the amount. */
object CurrencyExtras {
    fun currencyKey(): String = PaymentArgs.txHoldIdKey
}

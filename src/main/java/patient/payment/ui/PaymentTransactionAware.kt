/*
 * Lets a component receive the transaction it is paying for.
 */
package patient.payment.ui

import me.ondoc.patient.data.models.TransactionInfo

interface PaymentTransactionAware {
    fun setPaymentTransaction(transactionInfo: TransactionInfo)
}

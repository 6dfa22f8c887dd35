/*
 * Converts a TransactionResponse through its toInfoWrapper, serving as the map step in
 * payWithStrategy.
 */
package chat2

import me.ondoc.patient.data.models.PaymentInfoWrapper
import me.ondoc.patient.data.models.TransactionResponse

object TransactionToPaymentInfoMapper : (TransactionResponse) -> PaymentInfoWrapper {
    override fun invoke(it: TransactionResponse): PaymentInfoWrapper = it.toInfoWrapper()
}

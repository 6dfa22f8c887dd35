/*
 * Payment helpers on PaymentsHost. Deleting a card calls the endpoint and, only after that stream
 * completes, runs a transaction over every stored PaymentCardModel. Paying asks the strategy to
 * request a transaction from the bundle and maps the response to a PaymentInfoWrapper.
 */
package chat2

import android.os.Bundle
import app.realm.cache.withIoSchedulers
import app.realm.transaction
import paying.PayingStrategy
import io.reactivex.Flowable
import io.realm.f1_2
import kotlin.Unit
import me.ondoc.data.models.PaymentCardModel
import me.ondoc.patient.data.models.PaymentInfoWrapper

private fun clearPaymentCards() {
    // use closes whatever a() returns once the transaction block finishes, even if the block
    // throws.
    f1_2.a().use {
        it.transaction {
            PaymentCardModel.findAll(it).d()
        }
    }
}

fun PaymentsHost.deleteCard(cardId: Long): Flowable<Unit> {
    // Because this runs on completion, the local transaction is skipped when the request fails.
    return endpoints.deletePaymentCard(cardId)
            .doOnComplete(::clearPaymentCards)
            .map(NoOpUnitConsumer)
            .withIoSchedulers()
}

fun PaymentsHost.payWithStrategy(payingStrategy: PayingStrategy, args: Bundle): Flowable<PaymentInfoWrapper> =
        payingStrategy.requestTransaction(args)
                .map(TransactionToPaymentInfoMapper)
                .withIoSchedulers()

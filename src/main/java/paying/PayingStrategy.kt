package paying

import android.os.Bundle
import app.socket2.CardDetails
import io.reactivex.Flowable
import me.ondoc.patient.data.models.TransactionInfo
import me.ondoc.patient.data.models.TransactionResponse

/**
 * How one kind of payment gets its transaction and pays it: with a token, a new card or a saved card.
 */
interface PayingStrategy {

    fun requestTransaction(args: Bundle): Flowable<TransactionResponse>

    fun payWithToken(token: String, acqTransactionId: String, transactionInfo: TransactionInfo): Flowable<Unit>

    fun addPaymentCard(card: CardDetails, cardOwner: String, saveCard: Boolean, transaction: TransactionInfo, makeCardPrimary: Boolean?): Flowable<Any>

    fun payWithSavedCard(paymentCardId: Long, transaction: TransactionInfo, makeCardPrimary: Boolean): Flowable<Any>
}

/*
 * Deletes a saved card through the payment endpoint inside runApiTask; a non-successful response
 * is thrown as an HttpException.
 */
package finances.cards.delete

import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.payment.data.PaymentEndpoints
import retrofit2.HttpException

/** Removes a saved card from the patient's cards. */
interface DeleteSavedCardUseCase {
    suspend fun execute(cardId: Long): Result<Unit>
}

class DeleteSavedCardUseCaseImpl(
    private val paymentEndpoints: PaymentEndpoints,
) : BaseUseCase(), DeleteSavedCardUseCase {

    override suspend fun execute(cardId: Long): Result<Unit> = runApiTask {
        val response = paymentEndpoints.deletePaymentCard(cardId)
        // Retrofit hands back error responses normally, so this throw keeps a refused deletion
        // from passing as success.
        if (!response.isSuccessful) throw HttpException(response)
    }
}

/*
 * Sends the card id to the payment endpoint's mark-as-primary call inside runApiTask; a
 * non-successful response is thrown as an HttpException.
 */
package finances.cards

import app.network2.BaseUseCase
import me.ondoc.patient.libs.network.payment.data.PaymentEndpoints
import retrofit2.HttpException

/** Makes a saved card the one offered first for payments. */
interface MakeCardAsPrimaryUseCase {
    suspend fun execute(cardId: Long): Result<Unit>
}

class MakeCardAsPrimaryUseCaseImpl(
    private val paymentEndpoints: PaymentEndpoints,
) : BaseUseCase(), MakeCardAsPrimaryUseCase {

    override suspend fun execute(cardId: Long): Result<Unit> = runApiTask {
        val response = paymentEndpoints.markCardAsPrimary(cardId)
        // Retrofit returns error responses without throwing, so without this a rejected request
        // would end as success.
        if (!response.isSuccessful) throw HttpException(response)
    }
}

/*
 * Wraps a payment service client for card payment, card listing, card sync, profile status and
 * checkout validation. Construction sets up the client against the environment's base URL using
 * the given network config and token. Each method sends one request and reports back only through
 * its completion callback. Success and error results alike are handed to resultsRunner, which runs
 * that callback.
 */
package app.telnotia

import api.model.ApiException
import api.model.PayWithCardRequest
import api.model.PaymentApiFactory
import api.model.SyncUserCardRequest
import api.model.UserCardsRequest
import api.model.UserProfileRequest
import api.model.ValidationRequest
import app.checkout.TaskRunner
import app.checkout.isFatalError
import app.checkout.toThrowable
import app.network3.JsonException
import app.network3.MoshiJsonConverter
import app.network.NetworkClient
import app.network3.NetworkConfig
import app.payment6.CheckoutRequest
import app.payment6.Merchant
import app.payment6.PaymentCard
import app.payment6.PaymentCardInfo
import app.payment6.PaymentOption
import app.payment6.ValidationDetails
import java.net.URL

internal class TelnoTiaApi(
    token: String,
    networkConfig: NetworkConfig,
    telnoTiaEnvironment: TelnoTiaEnvironment,
    private val merchantDetails: Merchant,
    private val resultsRunner: TaskRunner,
) {
    /**
     * The same MoshiJsonConverter instance serves both the network client and the API factory, so
     * requests and responses are handled by one converter.
     */
    private val apiClient = run {
        val jsonConverter = MoshiJsonConverter()
        PaymentApiFactory(
            NetworkClient(
                URL(telnoTiaEnvironment.baseUrl),
                networkConfig,
                jsonConverter
            ),
            jsonConverter
        )
    }

    /**
     * One payment service per TelnoTiaApi, bound to the token given at construction.
     */
    private val paymentService = apiClient.create(token, null)

    fun payWithCard(
        cardId: String,
        paymentSheet: CheckoutRequest,
        completion: (Result<PaymentCardInfo>) -> Unit
    ) {
        // Completion gets the mapped PaymentCardInfo on success, or the error turned into a
        // Throwable by toThrowable.
        paymentService
            .checkout(PayWithCardRequest(cardId, merchantDetails, paymentSheet.toXplat()))
            .then { res ->
                resultsRunner.execute { completion(Result.success(PaymentCardInfo.fromXplat(res))) }
            }.catchError { th: JsonException ->
                resultsRunner.execute { completion(Result.failure(th.toThrowable())) }
            }
    }

    fun getCards(completion: (Result<List<PaymentCard>>) -> Unit) {
        paymentService
            .fetchUserCards(UserCardsRequest())
            .then { res ->
                resultsRunner.execute { completion(Result.success(res.cards.map(PaymentCard.Companion::fromXplat))) }
            }.catchError { th: JsonException ->
                resultsRunner.execute { completion(Result.failure(th.toThrowable())) }
            }
    }

    /**
     * Success may carry null, depending on what PaymentOption.fromXplat derives from the fetched
     * user profile.
     */
    fun checkStatus(completion: (Result<PaymentOption.UrlPaymentOption?>) -> Unit) {
        paymentService
            .fetchUserProfile(UserProfileRequest())
            .then { res ->
                resultsRunner.execute { completion(Result.success(PaymentOption.Companion.fromXplat(res))) }
            }.catchError { th: JsonException ->
                resultsRunner.execute { completion(Result.failure(th.toThrowable())) }
            }
    }

    fun getCardInfo(cardId: String, completion: (Result<PaymentCard>) -> Unit) {
        paymentService
            .syncUserCard(SyncUserCardRequest(cardId))
            .then { res ->
                resultsRunner.execute { completion(Result.success(PaymentCard.fromXplat(res.card))) }
            }.catchError { th: JsonException ->
                resultsRunner.execute { completion(Result.failure(th.toThrowable())) }
            }
    }

    fun submitPayment(
        paymentSheet: CheckoutRequest,
        completion: (Result<ValidationDetails>) -> Unit,
    ) {
        // Validation errors are not always failures. The checks below turn some of them into
        // successful results that describe the problem.
        paymentService
            .validate(ValidationRequest(merchantDetails, paymentSheet.toXplat()))
            .then {
                // The response body is ignored, because any successful validation response means
                // OK.
                resultsRunner.execute { completion(Result.success(ValidationDetails.OK)) }
            }.catchError { th: JsonException ->
                resultsRunner.execute {
                    // Non-fatal errors come back as Result.success holding a validation verdict.
                    // An ApiException with an apiError is mapped by ValidationDetails.fromXplat.
                    // Any other non-fatal error becomes UnknownValidationProblem. Only fatal
                    // errors reach Result.failure.
                    if (!th.isFatalError()) {
                        completion(Result.success((th as? ApiException)?.apiError?.let(ValidationDetails.Companion::fromXplat) ?: ValidationDetails.UnknownValidationProblem))
                    } else {
                        completion(Result.failure(th.toThrowable()))
                    }
                }
            }
    }
}

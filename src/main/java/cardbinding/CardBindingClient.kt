/*
 * Binds a payment card by chaining asynchronous Call2 steps. The card fields are serialized to
 * JSON and encrypted through the injected cipher. The result is added on the diehard backend, its
 * binding id is verified with the mobile backend, and the returned purchase token is polled at a
 * fixed interval. Each response from polling goes to a checker built from the caller's callback.
 * Each then-stage feeds one step's output into the next, and a rejection anywhere ends the chain.
 * One CancellationToken field, replaced by each startBinding, is shared by cancelBinding, the
 * per-step guards and the poller's retry options.
 */
package cardbinding

import api.model.AddCardRequest
import api.model.Analytics
import api.model.CardBinding
import api.model.CardBindingException
import api.model.CardDetails
import api.model.CheckPaymentRequest
import api.model.OauthCredentials
import api.model.PaymentCallback
import api.model.PaymentService
import api.model.PollingConfig
import api.model.PurchaseToken
import api.model.VerifyBindingRequest
import app.core.ApiService
import app.network3.Call2
import app.network3.JsonObject
import app.network3.JsonSerializer
import app.network3.LoggerRegistry
import app.network3.Promises
import app.network3.Result2
import app.retry.CallbackResultChecker
import app.retry.CancellationToken
import app.retry.FixedIntervalStrategy
import app.retry.ResultChecker
import app.retry.Retrier
import app.retry.RetryOptions

class CardBindingClient(
    private val payer: OauthCredentials,
    private val serviceToken: String,
    private val serializer: JsonSerializer,
    private val cardDataCipher: CardDataCipher,
    private val mobileBackendApi: PaymentService,
    private val diehardBackendApi: ApiService,
    private val regionId: Int,
    private val pollingConfig: PollingConfig = PollingConfig.default()
) {

    /**
     * Token of the most recent startBinding, null until the first start; cancelBinding cancels it,
     * every step checks it, and pollStatus passes it into its retry options.
     */
    private var bindingHandle: CancellationToken? = null

    fun startBinding(card: CardDetails, callback: PaymentCallback
    ): Call2<CardId> {
        // A fresh token replaces the previous one, so a later cancelBinding reaches only this
        // newest flow.
        bindingHandle = CancellationToken()
        // bindCardFlow runs right away, so serialization and the encryption call begin before its
        // result is handed to the start-binding analytics event's execute.
        return Analytics.eventFactory.startBinding().execute(bindCardFlow(card, callback))
    }

    fun cancelBinding() {
        bindingHandle?.cancel()
    }

    /*
      Main card binding flow.

      1. serialize card obj to json
      2. encrypt card data
      3. add card using diehard backend
      4. get binding verification from mobile backend
      5. poll binding status, checking results with the callback
    */
    private fun bindCardFlow(card: CardDetails,
                             callback: PaymentCallback
    ): Call2<CardId> {
        // Without an OAuth token the flow is rejected as unauthorized before any card data is
        // serialized.
        payer.oauthToken
            ?: return Promises.rejected(CardBindingException.unauthorized())

        // 1. Serialize card obj to string
        val cardDataResult = serializeCard(card)
        // A serialization failure is returned as a rejected promise, so callers receive every
        // error through the same Call2.
        if (cardDataResult.isFailure()) {
            return Promises.rejected(cardDataResult.getError())
        }

        // 2. encrypt card data
        val cardDataPromise = cardDataCipher
            .encryptCardData(cardDataResult.value)

        // 3. add card using diehard backend
        val addCardPromise = cardDataPromise.then { cardDataCipher ->
            addCard(payer.oauthToken, cardDataCipher)
        }

        // 4. get binding verification from mobile backend, then poll the status
        val finalResultPromise = addCardPromise.then { cardBinding ->
            fetchBindingStatus(cardBinding)
        }.then { bindingVerification ->
            verifyBinding(bindingVerification, callback)
        }

        // The returned promise resolves with a CardId only after polling succeeds; a rejection
        // from any earlier stage reaches it instead.
        return finalResultPromise
    }

    /**
     * Returns true only when a token exists and has been cancelled, so a never-started or
     * uncancelled flow gives false; each step uses it to reject with bindingInProgress after
     * cancelBinding.
     */
    fun isBindingInProgress() : Boolean {
        return bindingHandle?.isCancelled() == true
    }

    // 3. add card using diehard backend
    private fun addCard(oAuthToken: String,
                        cardDataCipher: EncryptedCardData
    ): Call2<CardBinding> {
        // The guard runs when a step begins, so a cancel between steps is noticed at the next step
        // rather than during a request already sent.
        if (isBindingInProgress()) {
            return Promises.rejected(CardBindingException.bindingInProgress())
        }

        // The request carries the payer's OAuth token, the service token, the cipher's hash
        // algorithm and Base64 payload, and the region id.
        val addCardRequest = AddCardRequest(
            oAuthToken,
            serviceToken,
            cardDataCipher.hashAlgorithm,
            cardDataCipher.dataEncryptedBase64,
            regionId
        )

        return Analytics.eventFactory
            .addCard()
            .execute(diehardBackendApi.executeAction(addCardRequest))
    }

    // 4. get binding verification from mobile backend
    private fun fetchBindingStatus(cardBinding: CardBinding): Call2<PurchaseToken> {
        if (isBindingInProgress()) {
            return Promises.rejected(CardBindingException.bindingInProgress())
        }

        // The started event is sent at once, while the result event is attached to the mobile
        // backend call through execute.
        Analytics.eventFactory.fetchBindingStarted().send()
        val verifyBinding = VerifyBindingRequest(cardBinding.bindingId)

        return Analytics.eventFactory.fetchBindingResult().execute(mobileBackendApi.execute(verifyBinding))
    }

    // 5. poll binding status, checking results with the callback
    private fun verifyBinding(
        bindingVerification: PurchaseToken,
        callback: PaymentCallback
    ): Call2<CardId> {
        if (isBindingInProgress()) {
            return Promises.rejected(CardBindingException.bindingInProgress())
        }

        Analytics.eventFactory.verifyBindingStarted().send()
        // The caller's callback decides, through this checker, how each polled response is judged.
        val checker = CallbackResultChecker(callback)

        return Analytics.eventFactory.verifyBindingResult().execute(pollStatus(bindingVerification.purchaseToken, checker))
    }

    // serialize card data to a string
    private fun serializeCard(card: CardDetails): Result2<String> {
        // Only these four fields are serialized; the CVN, card number and expiry end up in the
        // string the cipher encrypts.
        val cardsJson = JsonObject()
            .putString("cvn", card.cvn)
            .putString("card_number", card.cardNumber)
            .putString("expiration_year", card.expirationYear)
            .putString("expiration_month", card.expirationMonth)

        // Serialization can fail, which is why a Result2 is returned rather than a plain string.
        return serializer.serialize(cardsJson)
    }

    private fun pollStatus(
        purchaseToken: String,
        pollingHandler: ResultChecker
    ): Call2<CardId> {
        if (isBindingInProgress()) {
            return Promises.rejected(CardBindingException.bindingInProgress())
        }

        // Attempts are spaced by pollingConfig.intervalMs and limited by pollingConfig.timeoutMs,
        // and the current binding token lets cancelBinding stop the retries.
        val retryOptions = RetryOptions(
            null,
            strategy = FixedIntervalStrategy(pollingConfig.intervalMs),
            timeoutMs = pollingConfig.timeoutMs,
            cancellationToken = bindingHandle
        )

        // Every attempt sends a new CheckPaymentRequest for the same purchase token and passes the
        // response to the checker.
        return Retrier.retryWith(
            sender = {
                diehardBackendApi.executeRequest(
                    CheckPaymentRequest(purchaseToken)
                )
            },
            resultChecker = {
                pollingHandler.check(it)
            },
            options = retryOptions
        ).map {
            // The backend id gets a prefix, so a cardId of "42" becomes CardId("card-x42").
            CardId("card-x" + it.cardId)
        }.recover {
            // Every polling failure is logged before it is turned back into a rejection.
            LoggerRegistry.registry.log("Check status polling failed: ${it.message}")

            // Only a failure whose message is exactly "Polling cancelled" is reported as
            // bindingInProgress, matching the step guards; any other error passes through
            // unchanged.
            if (it.message == "Polling cancelled") {
                Promises.rejected(CardBindingException.bindingInProgress())
            } else {
                Promises.rejected(it)
            }
        }
    }
}

/*
 * Exposes the payment backend calls, each following the same pipeline. The HttpClient executes the
 * request, and flatMap hands the raw response to the ResponseParser with a per-call tag and a JSON
 * parser for the result type. The resulting Call2 is then wrapped by the matching policy from
 * RequestPolicies.current().
 */
package api.model

import app.network3.Call2
import app.network3.HttpClient

/**
 * Holds no state beyond its two collaborators, so one instance can serve any number of calls.
 */
class PaymentApi(
    private val network: HttpClient,
    private val responseProcessor: ResponseParser
) {
    /**
     * Performs checkout
     */
    fun checkout(request: CheckoutRequest): Call2<CheckoutResponse> {
        // RequestPolicies.current() is read on every call rather than at construction, so the
        // policy applied is the one in force at call time.
        return RequestPolicies.current().checkout().wrap(network.execute(request).flatMap { response ->
            responseProcessor.parseResponseWithTag(
                "Checkout",
                response
            ) { json -> CheckoutResponse.fromJson(json) }
        })
    }

    /**
     * Gets current user profile
     */
    fun fetchUserProfile(request: UserProfileRequest): Call2<UserProfile> {
        return RequestPolicies.current().userProfile().wrap(network.execute(request).flatMap { response ->
            responseProcessor.parseResponseWithTag(
                "UserProfile",
                response
            ) { json -> UserProfile.fromJson(json) }
        })
    }

    /**
     * Sync user card
     */
    fun syncUserCard(request: SyncUserCardRequest): Call2<CardResponse> {
        return RequestPolicies.current().syncUserCard().wrap(network.execute(request).flatMap { response ->
            responseProcessor.parseResponseWithTag(
                "SyncUserCard",
                response
            ) { json -> CardResponse.fromJson(json) }
        })
    }

    /**
     * Gets current user cards
     */
    fun fetchUserCards(request: UserCardsRequest): Call2<UserCardsResponse> {
        // Unlike the other calls, this one parses the body with UserCardsResponse.parse instead of
        // fromJson.
        return RequestPolicies.current().userCards().wrap(network.execute(request).flatMap { response ->
            responseProcessor.parseResponseWithTag(
                "UserCards",
                response
            ) { json -> UserCardsResponse.parse(json) }
        })
    }

    /**
     * Validate purchase
     */
    fun validate(request: ValidateRequest): Call2<ValidationResult> {
        return RequestPolicies.current().validate().wrap(network.execute(request).flatMap { response ->
            responseProcessor.parseResponseWithTag(
                "Validate",
                response
            ) { json -> ValidationResult.fromJson(json) }
        })
    }
}

/*
 * Sends payment service requests and parses each reply into a PurchaseToken. create builds an
 * HttpClientImpl over the given network with four request interceptors: authorization, platform
 * headers, the force-CVV header and the passport token. It hands that client to a
 * FilterUpdatesDispatcher together with the serializer and an ApiErrorMapper, and execute
 * delegates each request to that dispatcher.
 */
package api.model

import app.network3.Call2
import app.network3.HttpClient
import app.network3.HttpClientImpl
import app.network3.JsonSerializer

class PaymentService(private val networkService: FilterUpdatesDispatcher) {

    fun execute(request: PaymentServiceRequest): Call2<PurchaseToken> {
        return networkService.execute(request) { json -> PurchaseToken.fromJson(json) }
    }

    companion object {

        fun create(
            network: HttpClient,
            serializer: JsonSerializer,
            serviceToken: String,
            authorizationProvider: () -> Call2<api.model.AuthCredentials>,
            platform: ClientPlatform,
            version: String,
            forceCVV: Boolean,
            passportToken: String?
        ): PaymentService {
            val authInterceptor = AuthorizationProviderInterceptor(authorizationProvider, serviceToken)
            val platformHeadersInterceptor = PlatformHeadersInterceptor(platform, version)
            val forceCvvHeaderInterceptor = ForceCvvInterceptor(forceCVV)
            val passportInterceptor =PassportTokenInterceptor(passportToken)
            // The list order is authorization, platform headers, force CVV, then passport token.
            val interceptors = listOf(authInterceptor, platformHeadersInterceptor, forceCvvHeaderInterceptor, passportInterceptor)
            val httpClient = HttpClientImpl(network, interceptors)
            return PaymentService(FilterUpdatesDispatcher(httpClient, serializer, ApiErrorMapper()))
        }
    }
}

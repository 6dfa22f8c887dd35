/*
 * Builds a PaymentApi whose HttpClient wraps the shared network client with an OAuth header
 * interceptor and a default uid interceptor, and whose parser uses the given serializer.
 */
package api.model

import app.network3.HttpClient
import app.network3.HttpClientImpl
import app.network3.JsonSerializer

internal class PaymentApiFactory(
    private val network: HttpClient,
    private val serializer: JsonSerializer
) {

    fun create(oauthToken: String, defaultUid: Int?): PaymentApi {
        val authHeaderInterceptor = AuthorizationInterceptor(oauthToken)
        val uidInterceptor = DefaultUidInterceptor(defaultUid)
        // Interceptors are listed with auth first, then uid.
        val httpClient = HttpClientImpl(network, listOf(authHeaderInterceptor, uidInterceptor))
        return PaymentApi(httpClient, ResponseParser(serializer))
    }
}

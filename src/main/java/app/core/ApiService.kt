/*
 * Wraps a NetworkService for the payment backend. create builds an HTTP client that runs a
 * passport-token interceptor, together with a JSON serializer and ErrorParser. The two execute
 * methods send typed requests and parse the replies into typed responses.
 */
package app.core

import app.network3.Call2
import app.network3.HttpClient
import common.InterceptingHttpClient
import app.network3.JsonSerializer
import payment.ActionRequest
import payment.ActionResponse
import api.model.CheckPaymentRequest
import payment.NetworkService
import payment.PassportTokenInterceptor
import api.model.ValidateResponse

internal class ApiService(
    private val service: NetworkService,
) {
    companion object {
        /**
         * passportToken may be null; it is handed to PassportTokenInterceptor as is.
         */
        fun create(
            network: HttpClient,
            serializer: JsonSerializer,
            passportToken: String?,
        ): ApiService = ApiService(
            NetworkService(
                httpClient = InterceptingHttpClient(
                    original = network,
                    interceptors = listOf(
                        PassportTokenInterceptor(passportToken),
                    )
                ),
                serializer = serializer,
                errorMapper = ErrorParser(),
            )
        )
    }

    /**
     * Both calls return a Call2 rather than a finished result; the parser function reference
     * passed in picks the response type.
     */
    fun executeRequest(request: CheckPaymentRequest): Call2<ValidateResponse> {
        return service.execute(request, ValidateResponse::fromJsonItem)
    }

    fun executeAction(request: ActionRequest): Call2<ActionResponse> {
        return service.execute(request, ActionResponse::fromJsonItem)
    }
}

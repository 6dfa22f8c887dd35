/*
 * OkHttp interceptor that adds an x-pay-session-id header to every request and asks the session
 * holder for the current id each time before passing the request down the chain. Because it uses
 * addHeader, any existing header with that name stays alongside the new one.
 */
package app.payment3

import analytics.events.PaymentSession
import okhttp3.Interceptor
import okhttp3.Response

class SessionHeaderInterceptor(
	private val sessionHolder: PaymentSession,
) : Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request().newBuilder()
			.addHeader(SESSION_ID_HEADER, sessionHolder.getSessionId())
			.build()

		return chain.proceed(request)
	}

	companion object {
		private const val SESSION_ID_HEADER = "x-pay-session-id"
	}
}

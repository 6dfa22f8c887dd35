package interceptors

import app.logging.Logger2
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Writes each answer the server gives with an error status to the app's log, where the planted
 * trees (crash reports in release) pick it up. Bodies are not read.
 */
class ResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (!response.isSuccessful) {
            Logger2.w("ResponseInterceptor", "${response.code} ${request.method} ${request.url}")
        }
        return response
    }
}

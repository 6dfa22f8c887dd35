/*
 * Logs one line per call with its status and elapsed time, or a failure line before the error is
 * rethrown.
 */
package interceptor

import app.logging.Loggable
import app.logging.logd
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each call's method, URL, status and time through the given logger.
 */
class LoggingInterceptor(private val logger: Loggable) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            // Rethrowing keeps the failure visible to the caller; the log line is only a side
            // effect.
            logger.logd("<-- ${request.method} ${request.url} failed: $e")
            throw e
        }
        // The nanoTime difference divided by 1,000,000 gives whole milliseconds, so 2,500,000 ns
        // is logged as 2 ms.
        logger.logd("<-- ${response.code} ${request.method} ${request.url} (${(System.nanoTime() - start) / 1_000_000} ms)")
        return response
    }
}

/*
 * Sends the stored cookie string as the Cookie header, then merges each Set-Cookie of the response
 * into that store by cookie name.
 */
package interceptor

import app.storage2.KeyValueStorage
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the cookies the backend sets and sends them back with later requests.
 */
class CookieInterceptor(private val chest: KeyValueStorage) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val cookies = chest.getString(KEY)
        val request = chain.request()
        val response = chain.proceed(
            if (cookies.isNullOrEmpty()) request else request.newBuilder().header("Cookie", cookies).build()
        )
        // Only the name=value part before the first ';' is kept, so attributes such as Path or
        // Expires are dropped.
        val set = response.headers("Set-Cookie").map { it.substringBefore(';') }
        if (set.isNotEmpty()) {
            val byName = cookies.orEmpty().split("; ").filter { it.isNotEmpty() }.associateBy { it.substringBefore('=') }
                .toMutableMap()
            // A new cookie replaces a stored one of the same name in place: stored "a=1; b=2" plus
            // "a=3" saves "a=3; b=2".
            set.forEach { byName[it.substringBefore('=')] = it }
            chest.putString(KEY, byName.values.joinToString("; "))
        }
        return response
    }

    private companion object {
        const val KEY = "consts::cookies"
    }
}

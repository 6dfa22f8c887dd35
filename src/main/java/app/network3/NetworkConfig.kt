/*
 * Value holder for network settings: a console logging flag, OkHttp interceptors, and an optional
 * SSL configurer, Stetho proxy and Dns.
 */
package app.network3

import okhttp3.Dns
import okhttp3.Interceptor

data class NetworkConfig(
    val isConsoleLoggingEnabled: Boolean,
    val sslContextCreator: HttpClientConfigurer?,
    val interceptors: List<Interceptor>,
    val stethoProxy: StethoProxy?,
    val dns: Dns?
)

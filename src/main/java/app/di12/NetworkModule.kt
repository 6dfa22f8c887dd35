/*
 * Supplies the HTTP client, either the override or a default OkHttpClient, and exposes that same
 * client as the WebSocket factory.
 */
package app.di12

import okhttp3.OkHttpClient
import okhttp3.WebSocket

public object NetworkModule {
    public fun provideOkHttpClient(okHttpClientOverride: OkHttpClient?): OkHttpClient =
        okHttpClientOverride ?: OkHttpClient()

    public fun provideWebSocketFactory(okHttpClient: OkHttpClient): WebSocket.Factory =
        okHttpClient
}

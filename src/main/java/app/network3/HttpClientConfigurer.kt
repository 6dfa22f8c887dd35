/*
 * A hook that receives an OkHttpClient.Builder and returns the builder to continue configuring
 * with.
 */
package app.network3

import okhttp3.OkHttpClient

interface HttpClientConfigurer {
    fun configure(httpBuilder: OkHttpClient.Builder): OkHttpClient.Builder
}

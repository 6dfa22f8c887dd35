/*
 * Configures an OkHttp builder by build type. Every build gets 120-second connect and read
 * timeouts. Dev and QA add full body logging, and QA and release add ResponseInterceptor.
 */
package app.network

import app.config2.AppBuildConfig
import app.config2.BuildType
import interceptors.ResponseInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

fun OkHttpClient.Builder.configure(appBuildConfig: AppBuildConfig): OkHttpClient.Builder {
    val timeout = 120L

    connectTimeout(timeout, TimeUnit.SECONDS)
    readTimeout(timeout, TimeUnit.SECONDS)

    when (appBuildConfig.buildType) {
        BuildType.DevBuildType -> addInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        })

        // Application interceptors run in the order they are added. Logging therefore sees the
        // request first and sees the response after ResponseInterceptor has handled it.
        BuildType.QaBuildType -> {
            addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
            addInterceptor(ResponseInterceptor())
        }

        BuildType.ReleaseBuildType -> addInterceptor(ResponseInterceptor())
    }

    // Returns the same builder so calls can be chained.
    return this
}

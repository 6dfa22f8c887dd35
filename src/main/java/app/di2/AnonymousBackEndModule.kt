/*
 * Builds an OkHttp client and a Retrofit instance for backend calls made without user credentials,
 * and registers both as Koin singletons under one qualifier. Koin keys them by type plus
 * qualifier, so the two definitions do not collide with each other or with the unqualified ones in
 * servicesModule.
 */
package app.di2

import app.config2.AppBuildConfig
import app.network.configure as configureClient
import interceptor.HeadersInterceptor
import interceptor.LoggingInterceptor
import logging.DefaultLoggerConfig
import app.logging.createLogger
import okhttp3.OkHttpClient
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit

val anonymousBackEndModule = module {
    //anonymous okhttp
    single(anonymousBackEndQualifier()) {
        val appBuildConfig: AppBuildConfig = get()
        val okHttpBuilder = OkHttpClient.Builder().configureClient(appBuildConfig)

        // Added before the headers interceptor, so as an application interceptor it runs first and
        // logs the request before those headers are added.
        okHttpBuilder.addInterceptor(LoggingInterceptor(createLogger(DefaultLoggerConfig)))

        okHttpBuilder.addInterceptor(HeadersInterceptor(appBuildConfig, null))
        okHttpBuilder.build()
    }

    //anonumous backend
    single(anonymousBackEndQualifier()) {
        // The qualifier is required here, otherwise Koin would hand back the unqualified,
        // cookie-carrying client.
        val anonOkHttp: OkHttpClient = get(anonymousBackEndQualifier())
        val urlHolder: UrlHolder = get()
        val builder = Retrofit.Builder()
                .baseUrl(urlHolder.url)
                .client(anonOkHttp)
                .addConverterFactory(get<Converter.Factory>())
        // No call adapter factory is added, so services built from this instance need return types
        // Retrofit supports by default.
        builder.build()
    }
}

fun anonymousBackEndQualifier(): Qualifier = named("ANONYMOUS_BACK_END_API")

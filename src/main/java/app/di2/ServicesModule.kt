/*
 * Registers the credentialed backend stack as unqualified Koin singletons: one OkHttp client
 * carrying cookie, authorization and header interceptors, one Retrofit over it, and the remote
 * service interfaces created from that Retrofit. Each service resolves the unqualified Retrofit,
 * which in turn resolves the unqualified client. Koin creates each singleton lazily on first
 * request, so declaration order inside the module does not matter.
 */
package app.di2

import app.config2.AppBuildConfig
import app.network.configure as configureClient
import interceptor.AuthorizationInterceptor
import interceptor.CookieInterceptor
import interceptor.HeadersInterceptor
import interceptor.LoggingInterceptor
import logging.DefaultLoggerConfig
import app.logging.createLogger
import me.ondoc.patient.data.ReviewsEndpoints
import me.ondoc.patient.repository.remote.EmcMembershipService
import me.ondoc.patient.repository.remote.InsuranceService
import me.ondoc.patient.repository.remote.LoyaltyService
import me.ondoc.patient.repository.remote.MarketingService
import me.ondoc.patient.repository.remote.PatientConnectToClinicService
import me.ondoc.patient.repository.remote.PatientService
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.create
import io.reactivex.schedulers.Schedulers

val servicesModule = module {
    // Each Retrofit.create builds one proxy per interface; as a single it is shared across the
    // app.
    single { get<Retrofit>().create<InsuranceService>() }
    single { get<Retrofit>().create<MarketingService>() }
    single { get<Retrofit>().create<PatientService>() }
    single { get<Retrofit>().create<LoyaltyService>() }
    single { get<Retrofit>().create<PatientConnectToClinicService>() }
    single { get<Retrofit>().create<EmcMembershipService>() }
    single { get<Retrofit>().create<ReviewsEndpoints>() }

    //backend okhttp
    single {
        val appBuildConfig: AppBuildConfig = get()
        val okHttpBuilder = OkHttpClient.Builder().configureClient(appBuildConfig)

        // OkHttp runs application interceptors in the order added, so logging sees the request
        // before the cookie, authorization and header interceptors change it.
        okHttpBuilder.addInterceptor(LoggingInterceptor(createLogger(DefaultLoggerConfig)))

        okHttpBuilder.addInterceptor(CookieInterceptor(get()))
        okHttpBuilder.addInterceptor(AuthorizationInterceptor(get()))
        okHttpBuilder.addInterceptor(HeadersInterceptor(appBuildConfig, get()))
        okHttpBuilder.build()
    }

    single {
        val builder = Retrofit.Builder()
                .baseUrl(get<UrlHolder>().url)
                .client(get())
                .addConverterFactory(get<Converter.Factory>())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        builder.build()
    }
}

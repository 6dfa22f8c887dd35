package app.di2

import app.config2.AppBuildConfig
import com.google.gson.Gson
import me.ondoc.data.api.GsonProvider
import config.AuthConfig
import me.ondoc.patient.libs.network.config.data.ConfigEndpoints
import me.ondoc.platform.config.ConfigProvider
import me.ondoc.platform.config.ConfigWriter
import me.ondoc.platform.config.ConfigWriterImpl
import me.ondoc.platform.config.JsonConfig
import me.ondoc.platform.config.PlatformConfig
import me.ondoc.platform.config.RefreshConfigUseCase
import me.ondoc.platform.config.RefreshConfigUseCaseImpl
import me.ondoc.platform.config.domain.FetchConfigUseCase
import me.ondoc.platform.config.domain.FetchConfigUseCaseImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * What the config phase needs to fetch the server config, and the config itself for the app.
 */
val configModule = module {
    single<Gson> { GsonProvider.gson }
    single<Converter.Factory> { GsonConverterFactory.create(get()) }

    // PlatformConfig gets its host only after the config phase, so until then the build's host
    // stands in.
    factory { UrlHolder(PlatformConfig.host.ifEmpty { get<AppBuildConfig>().host }) }

    single { get<Retrofit>(anonymousBackEndQualifier()).create(ConfigEndpoints::class.java) }
    factory<FetchConfigUseCase> { FetchConfigUseCaseImpl(get()) }
    factory<ConfigWriter> { ConfigWriterImpl(androidContext(), get()) }
    factory<RefreshConfigUseCase> { RefreshConfigUseCaseImpl(get(), get(), get()) }

    single { ConfigProvider(androidContext(), get(), androidContext().resources) }
    single<JsonConfig> { get<ConfigProvider>().findLocalConfigOrParseFromRes() }
    factory { androidContext().resources }
    factory { AuthConfig(get(), get()) }
}

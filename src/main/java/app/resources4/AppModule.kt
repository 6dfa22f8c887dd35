/*
 * Defines a fixed build configuration value and a Koin module that registers app-wide singletons.
 * Each `single` creates its instance lazily on first request and then reuses it. Several entries
 * bind an interface to a Kotlin object, so every lookup returns that same object. The endpoints
 * entry builds a Retrofit service from the container's Retrofit instance, and the loyalty
 * repository resolves those endpoints through `get()`. A Retrofit binding must therefore be
 * resolvable before either of them is requested.
 */
package app.resources4

import app.bootstrap.BaseViewModel2
import app.bootstrap.ReferralState
import app.config.impl.ClinicConfigImpl
import app.config.impl.DoctorConfigImpl
import app.config.impl.FeaturesConfigImpl
import app.config2.AppBuildConfig
import app.config2.BuildType
import app.emc.navigation.EmcScreenNavigator
import app.main.DefaultScreenRouter
import app.main.ScreenRouter
import app.nav.DestinationMatchSource as IssuerState
import app.navigation.destinations.Destinations
import app.navigation6.NestedDestinationsProvider
import app.navigation7.ScreenHandler
import app.patient.PatientNameFormatter
import app.patient.format.PatientTitleFormatter
import chat2.LoyaltyRepository2
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import me.ondoc.patient.data.EmcPatientCustomEndpoints
import me.ondoc.platform.config.ClinicConfig
import me.ondoc.platform.config.DoctorConfig
import me.ondoc.platform.config.FeaturesConfig
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The arguments are positional, so their order must match the AppBuildConfig constructor; the
 * build type is parsed from a string when this value is initialised.
 */
val appConfig = AppBuildConfig(
    "2.40.1",
    272,
    "me.medplatform.custom.northclinic",
    "northclinic",
    "northclinic",
    "https://mobile-northclinic.medplatform.example",
    "wss://mobile-northclinic.medplatform.example/ws",
    "https://mobile.medplatform.example",
    "wss://mobile.medplatform.example/ws",
    "",
    "",
    ZonedDateTime.parse("2024-04-03T00:10:11.56149408Z[Etc/UTC]", DateTimeFormatter.ISO_DATE_TIME),
    "2061ec113e",
    BuildType.fromString("release")
)

val appModule = module {

    single<EmcPatientCustomEndpoints> {
        // Retrofit.create returns a proxy built from the interface's annotations, and single keeps
        // that one proxy.
        get<Retrofit>()
            .create(EmcPatientCustomEndpoints::class.java)
    }

    single {
        // get() resolves the argument from the container by its expected type.
        LoyaltyRepository2(customEndpoints = get())
    }

    single<PatientNameFormatter> {
        PatientTitleFormatter
    }

    single<FeaturesConfig> {
        FeaturesConfigImpl
    }

    single<DoctorConfig> {
        DoctorConfigImpl
    }

    single<ClinicConfig> {
        ClinicConfigImpl
    }

    single<ScreenRouter> {
        DefaultScreenRouter
    }

    single {
        BaseViewModel2(title = StringRes.title_health)
    }

    single {
        ReferralState(icon = DrawableRes.ic_notification_logo)
    }

    single<ScreenHandler> {
        // The activity holder is not declared in this module, so another loaded module must
        // provide it.
        EmcScreenNavigator(currentActivityHolder = get())
    }

    // Koin keys this binding by class, so the Destinations type argument does not set it apart
    // from another IssuerState binding.
    single<IssuerState<Destinations>> {
        NestedDestinationsProvider()
    }

}

/*
 * Binds patient-side repositories to constructors whose arguments are resolved from the graph, and
 * registers the loyalty view model. Every repository here is a factory, so each injection builds a
 * new instance. HealthRepository is the only definition that depends on a feature flag.
 */
package app.di2

import app.bootstrap.FeatureFlags
import app.patient.clinic.HealthRepository
import app.patient.clinic.InsuranceRepository
import app.patient.clinic.LoyaltyRepository
import app.patient.clinic.MarketingRepository
import app.patient.clinic.PatientConnectToClinicRepository
import app.patient.clinic.SplashScreenRepository
import app.patient.clinic.SplashScreenRepositoryImpl
import me.ondoc.patient.repository.remote.InsuranceService
import me.ondoc.patient.repository.remote.LoyaltyService
import me.ondoc.patient.repository.remote.MarketingService
import me.ondoc.patient.repository.remote.PatientConnectToClinicService
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import loyalty2.LoyaltyViewModel

val coreModuleKt = module {

    // The interface is bound to its implementation, and all four constructor arguments are
    // resolved by type.
    factory<SplashScreenRepository> {
        SplashScreenRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
        )

    }

    // The fifth argument is resolved only when FeatureFlags.isEmc2 is true at the moment of
    // injection; otherwise null is passed, so nothing has to be registered for it while the flag
    // is off.
    factory<HealthRepository> {
        HealthRepository(
            get(),
            get(),
            get(),
            get(),
            if (FeatureFlags.isEmc2) get() else null,
            get(),
            get(),
            get(),
        )
    }

    // The explicit type argument on get fixes the service type to resolve instead of leaving it to
    // inference from the constructor parameter.
    factory<InsuranceRepository> {
        InsuranceRepository(
            get<InsuranceService>(),
        )
    }

    factory<MarketingRepository> {
        MarketingRepository(
            get<MarketingService>(),
        )
    }

    factory<LoyaltyRepository> {
        LoyaltyRepository(
            get<LoyaltyService>(),
        )
    }

    // The best-clinic loyalty screen reads the program through the repository above.
    viewModel { LoyaltyViewModel(get()) }

    factory<PatientConnectToClinicRepository> {
        PatientConnectToClinicRepository(
            get<PatientConnectToClinicService>(),
        )
    }

}

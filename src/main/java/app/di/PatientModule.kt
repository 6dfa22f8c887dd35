/*
 * Koin module that wires the patient-side login, confirmation-code, language and country
 * dependencies. Factory entries build a new instance on every resolution, while viewModel entries
 * are held for the lifetime of the owning Android ViewModel store. getPatientModule hands out the
 * single top-level module value. The confirmation-code view model is the only entry that needs a
 * runtime argument from its caller.
 */
package app.di

import app.auth.AuthDataSource
import app.auth.AuthDataSourceImpl
import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl
import app.auth.telemed.ConfirmCodeViewModel
import app.auth.telemed.TelemedConfirmCodeViewModelImpl
import app.logging.Logger
import app.login.AuthViewModelImpl
import app.login.LoginViewModel
import app.resources.ResourceProvider
import app.users.UsersRepository
import app.users.UsersRepositoryImpl
import me.ondoc.platform.config.JsonConfig
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import am0.LanguageSwitchViewModel
import countries.FetchCountriesUseCase
import countries.FetchCountriesUseCaseImpl
import patientauth.PatientAuthViewModel
import patientauth.PatientAuthViewModelImpl

/**
 * Returns the same module object on every call because patientModule is a top-level val.
 */
fun getPatientModule() = patientModule

private val patientModule = module {
    factory<UsersRepository> { UsersRepositoryImpl(get()) }
    factory { ResourceProvider(get()) }
    factory<AuthDataSource> { AuthDataSourceImpl(get()) }
    factory<AuthRepository> { AuthRepositoryImpl(get()) }
    viewModel<LoginViewModel> {
        // dependencies are resolved in this order before being passed on
        val usersRepository = get<UsersRepository>()
        val authDataSource = get<AuthDataSource>()
        val resourceProvider = get<ResourceProvider>()
        val config = get<JsonConfig>()
        val logger = get<Logger>()
        // The third and fourth constructor arguments are resolved by Koin from the constructor's
        // parameter types.
        AuthViewModelImpl(usersRepository, authDataSource, get(), get(), config)
    }
    viewModel<PatientAuthViewModel> { PatientAuthViewModelImpl(get(), get(), get(), get(), get(), get()) }
    viewModel { LanguageSwitchViewModel(get(), get()) }
    factory<FetchCountriesUseCase> { FetchCountriesUseCaseImpl(get()) }
    // The caller must pass a LoginTarget.Phone through parametersOf. Koin casts the first
    // parameter to that type, so a missing or wrong-typed argument fails when the view model is
    // created.
    viewModel<ConfirmCodeViewModel> { (args: LoginViewModel.LoginTarget.Phone) ->
        TelemedConfirmCodeViewModelImpl(
            get(),
            get(),
            args,
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}

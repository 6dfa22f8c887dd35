package app.di.auth

import countryprefix.PrefixEventListener
import countryprefix.PrefixEventSource
import countryprefix.PrefixSearchEventChannel
import countryprefix.PrefixSearchViewModelImpl
import me.ondoc.patient.libs.network.account.api.data.AccountApiEndpoints
import me.ondoc.patient.libs.network.auth.data.AuthEndpoints
import me.ondoc.patient.libs.network.oauth.data.OauthEndpoints
import app.di11.Module
import app.logging.Logger2
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module
import retrofit2.Retrofit

val authModule: Module = module {
    // Needs a Retrofit binding in the Koin graph; the endpoint proxy is built once and then
    // shared.
    single { get<Retrofit>().create(AuthEndpoints::class.java) }
    // The sign-in captcha check (BaseSingleObservableRxPresenter) and the ESIA link use case.
    single { get<Retrofit>().create(AccountApiEndpoints::class.java) }
    single { get<Retrofit>().create(OauthEndpoints::class.java) }
    // The login view model's definition asks for the logger.
    single { Logger2 }

    // The country prefix picker: its view model sends into the channel, the picker activity and
    // the phone forms read from it.
    single { PrefixSearchEventChannel() } binds arrayOf(PrefixEventListener::class, PrefixEventSource::class)
    viewModel { PrefixSearchViewModelImpl(fetchAllCountries = get(), eventDispatcher = get()) }
}

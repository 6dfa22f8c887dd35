package app.di.auth

import me.ondoc.patient.libs.network.auth.data.AuthEndpoints
import app.di11.Module
import org.koin.dsl.module
import retrofit2.Retrofit

val authModule: Module = module {
    // Needs a Retrofit binding in the Koin graph; the endpoint proxy is built once and then
    // shared.
    single { get<Retrofit>().create(AuthEndpoints::class.java) }
}

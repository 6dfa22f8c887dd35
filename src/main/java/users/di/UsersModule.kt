/*
 * Registers with Koin a single UsersEndpoints client built from the injected Retrofit instance.
 */
package users.di

import me.ondoc.patient.libs.network.users.data.UsersEndpoints
import org.koin.dsl.module
import retrofit2.Retrofit

val UsersModule = module {
    single {
        get<Retrofit>().create(UsersEndpoints::class.java)
    }
}

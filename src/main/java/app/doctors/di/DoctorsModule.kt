/*
 * Builds the DoctorsEndpoints Retrofit service once and shares it through Koin.
 */
package app.doctors.di

import me.ondoc.patient.libs.network.doctors.data.DoctorsEndpoints
import org.koin.dsl.module
import retrofit2.Retrofit

val doctorsModule = module {
    single { get<Retrofit>().create(DoctorsEndpoints::class.java) }
}

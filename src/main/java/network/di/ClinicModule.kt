/*
 * Koin module that registers three clinic endpoint interfaces as singletons, each created lazily
 * from the Retrofit instance resolved from the Koin graph.
 */
package network.di

import me.ondoc.patient.libs.network.clinic.data.ClinicEndpoints
import me.ondoc.patient.libs.network.clinic.data.LegacyClinicsEndpoints
import me.ondoc.patient.libs.network.clinic.data.RelatedClinicGroupsEndpoints
import org.koin.dsl.module
import retrofit2.Retrofit

val clinicModule = module {
    single { get<Retrofit>().create(RelatedClinicGroupsEndpoints::class.java) }
    single { get<Retrofit>().create(ClinicEndpoints::class.java) }
    single { get<Retrofit>().create(LegacyClinicsEndpoints::class.java) }
}

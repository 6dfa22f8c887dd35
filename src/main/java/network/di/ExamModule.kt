/*
 * Koin module providing ExamEndpoints as one Retrofit-created singleton.
 */
package network.di

import me.ondoc.patient.libs.network.clinic.data.ExamEndpoints
import org.koin.dsl.module
import retrofit2.Retrofit

val examModule = module {
    single { get<Retrofit>().create(ExamEndpoints::class.java) }
}

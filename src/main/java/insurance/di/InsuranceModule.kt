/*
 * Koin module that registers one shared InsuranceEndpoints instance, created from the Retrofit
 * instance already in the graph.
 */
package insurance.di

import me.ondoc.patient.libs.network.insurance.data.InsuranceEndpoints
import org.koin.dsl.module
import retrofit2.Retrofit

internal val InsuranceModule = module {
    single<InsuranceEndpoints> {
        get<Retrofit>().create(InsuranceEndpoints::class.java)
    }
}

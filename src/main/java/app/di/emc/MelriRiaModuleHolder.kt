/*
 * Registers one Koin singleton, the MelriRiaEndpoints Retrofit service, built from the shared
 * Retrofit instance.
 */
package app.di.emc

import me.ondoc.patient.libs.network.emc.data.MelriRiaEndpoints
import retrofit2.Retrofit

internal object MelriRiaModuleHolder {
    val module = org.koin.dsl.module {
        single { get<Retrofit>().create(MelriRiaEndpoints::class.java) }
    }
}

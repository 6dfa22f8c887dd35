/*
 * Koin module registering one shared EmcLorriBexEndpoints instance, generated from whichever
 * Retrofit the Koin graph provides.
 */
package emc.strategy

import me.ondoc.patient.libs.network.emc.health.strategy.endpoints.data.EmcLorriBexEndpoints
import app.di11.Module
import org.koin.dsl.module
import retrofit2.Retrofit

object EmcLorriBexModule {

    val module: Module = module {
        single {
            get<Retrofit>().create(EmcLorriBexEndpoints::class.java)
        }
    }

}

/*
 * Registers one shared HelpDeskEndpoints instance, created by the Retrofit instance that Koin
 * resolves.
 */
package app.helpdesk.di

import me.ondoc.patient.libs.network.helpdesk.data.HelpDeskEndpoints
import org.koin.dsl.module
import retrofit2.Retrofit

val helpDeskModule = module {
    single<HelpDeskEndpoints> {
        get<Retrofit>().create(HelpDeskEndpoints::class.java)
    }
}

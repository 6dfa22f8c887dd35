/*
 * Registers four singletons in a Koin module, binding each repository or API interface to an
 * implementation whose dependencies come from the same container. Every binding is created once
 * and shared by all consumers.
 */
package app.di.patient

import app.realm.cache.SessionRepository
import chat2.ClinicRepository
import chat2.SelroTixApi
import chat2.SelroTixRepository
import chat2.FamilyProfileApi
import chat2.FamilyRepositoryImpl
import chat2.NotificationsCountersInteractorImpl
import chat2.PatientClinicRepository
import app.di11.Module
import org.koin.dsl.module

object PatientDiModule {
    val module: Module = module {
        single<ClinicRepository> {
            PatientClinicRepository(
                    endpoints = get()
            )
        }

        single<FamilyProfileApi> {
            FamilyRepositoryImpl(
                    endpoints = get()
            )
        }

        single <SelroTixApi> {
            SelroTixRepository(
                    endpoints = get()
            )
        }

        single<SessionRepository> {
            NotificationsCountersInteractorImpl(
                    loggedIdProvider = get(),
                    emcEndpoints = getOrNull(),
                    commonEndpoints =  get()
            )
        }
    }
}

/*
 * Defines a Koin module that binds three patient-related interfaces to their implementations.
 * Because each is a factory, every injection creates a new instance, and get() resolves its
 * constructor arguments from the same container.
 */
package app.users.di

import app.patient.mapping.EditFlowApi
import app.patient.mapping.EditFlowApiImpl
import app.patient.mapping.FamilyUserInteractor
import app.patient.mapping.FamilyUserInteractorImpl
import app.patient.mapping.PatientInteractorImpl
import app.patient.mapping.PatientVerificationInteractor
import org.koin.dsl.module

val usersModule = module {

    factory<PatientVerificationInteractor> {
        PatientInteractorImpl(get(), get())
    }

    factory<EditFlowApi> {
        EditFlowApiImpl(get())
    }

    factory<FamilyUserInteractor> {
        FamilyUserInteractorImpl(get())
    }
}

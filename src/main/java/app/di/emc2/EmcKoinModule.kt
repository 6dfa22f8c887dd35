/*
 * Registers a Koin module that builds a new vaccination-request submission use case on each
 * injection from the EMC endpoints and one more injected dependency, plus a view model taking one
 * injected dependency.
 */
package app.di.emc2

import me.ondoc.patient.libs.network.emc.data.EmcEndpoints
import org.koin.androidx.viewmodel.dsl.viewModel
import app.di11.Module
import org.koin.dsl.module
import vaccination.submission.SubmitVaccinationRequestUseCase
import vaccination.submission.SubmitVaccinationRequestUseCaseImpl
import app.vaccination.request.EmcVaccinationRequestViewModelImpl

val emcModule: Module = module {
    factory<SubmitVaccinationRequestUseCase> {
        SubmitVaccinationRequestUseCaseImpl(get<EmcEndpoints>(), get())
    }
    viewModel {
        EmcVaccinationRequestViewModelImpl(get())
    }
}

/*
 * Koin module that supplies the clinic screen's view model and its fetch use case. Each time the
 * view model is requested, the block resolves eight dependencies from the container and passes
 * them to NorneLinViewModelImpl.
 */
package clinic.di

import app.appointment.flow.StartAppointmentBookingFromClinicUseCase
import app.callback.ClinicEventHandler
import app.clinic.usecase.FamilyAccessProvider
import app.di2.UrlHolder
import app.nornelin.FetchNorneLinUseCase
import app.nornelin.FetchNorneLinUseCaseImpl
import app.navigation8.NavigationCommands
import app.navigation.destinations.Destinations
import app.navigation7.Navigator
import me.ondoc.platform.config.JsonConfig
import nornelin.NorneLinViewModel
import nornelin.NorneLinViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import app.di11.Module
import org.koin.dsl.module

val clinicModule: Module = module {
    // factory gives a new use case instance on every get.
    factory<FetchNorneLinUseCase> {
        FetchNorneLinUseCaseImpl(get())
    }

    viewModel<NorneLinViewModel> {
        val fetchNorneLinUseCase: FetchNorneLinUseCase = get()
        // Uses the NavigationCommands bound under the PaymentScope qualifier; an unqualified get
        // would look for a different binding.
        val navigationCommands: NavigationCommands<Destinations> = get(Destinations.PaymentScope.qualifier())
        val urlHolder: UrlHolder = get()
        val navigator: Navigator = get()
        val familyAccessProvider: FamilyAccessProvider = get()
        val startAppointmentBookingFromClinicUseCase: StartAppointmentBookingFromClinicUseCase = get()
        val clinicEventHandler: ClinicEventHandler = get()
        val jsonConfig: JsonConfig = get()
        // The arguments are positional, so their order must match the constructor, which is not
        // the order they are resolved above.
        NorneLinViewModelImpl(
            urlHolder,
            fetchNorneLinUseCase,
            navigationCommands,
            navigator,
            familyAccessProvider,
            startAppointmentBookingFromClinicUseCase,
            clinicEventHandler,
            jsonConfig,
        )
    }
}

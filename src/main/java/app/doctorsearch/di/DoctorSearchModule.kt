/*
 * Registers the doctor search dependencies with Koin. The four data-layer bindings are factories,
 * each built on a DoctorSearchEndpoints instance that is resolved from this module's container.
 * Two view model bindings take runtime parameters from the caller and resolve everything else from
 * the container.
 */
package app.doctorsearch.di

import app.appointment.flow.FlowInteractor
import app.booking.AppointmentFlowViewModel
import app.booking.SelectTimeViewModel
import app.booking.SelectedDoctor
import app.clinic.usecase.RenmeRixRoomInteractor as ClinicAvailability
import app.clinic.usecase.ClinicStatsInteractor
import app.clinic.usecase.CallbackRequestInteractor as ClinicUseCase
import app.clinic.usecase.FamilyAccessProvider
import app.navigation8.NavigationCommands
import doctorsearchdata.DoctorSearchApiImpl
import app.doctor.search.DoctorSearchCache
import doctorsearchdata.DoctorSearchCacheImpl
import app.doctor.search.DoctorSearchHistoryRepository
import doctorsearchdata.DoctorSearchHistoryRepositoryImpl
import app.doctor.search.DoctorSearchRepository
import doctorsearchdata.DoctorSearchRepositoryImpl
import me.ondoc.patient.libs.network.doctorsearch.data.DoctorSearchEndpoints
import app.navigation.destinations.Destinations
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.network2.PagedList
import torvovo.TorvoVoViewModel
import torvovo.TorvoVoViewModelImpl
import app.navigation7.Navigator
import app.navigation7.ScreenHandler
import app.doctor.search.DoctorSearchApi
import app.ui.util2.TimeZoneProvider
import app.di2.UrlHolder

val doctorSearchModule = module {
	factory<DoctorSearchRepository> { DoctorSearchRepositoryImpl(get<DoctorSearchEndpoints>()) }

	factory<DoctorSearchHistoryRepository> { DoctorSearchHistoryRepositoryImpl(get<DoctorSearchEndpoints>()) }

	// Because this is a factory, every injection gets a new cache, so the two view models below
	// never share one DoctorSearchCache instance through this binding.
	factory<DoctorSearchCache> { DoctorSearchCacheImpl(get<DoctorSearchEndpoints>()) }

	factory<DoctorSearchApi> { DoctorSearchApiImpl(get<DoctorSearchEndpoints>()) }

	// Bound under the AppointmentFlowViewModel type, so callers must request that type, not
	// SelectTimeViewModel. They must pass exactly one parameter, a
	// Destinations.Booking.DoctorSelectTime, or resolution fails.
	viewModel<AppointmentFlowViewModel> { (destination: Destinations.Booking.DoctorSelectTime) ->
		SelectTimeViewModel(
			destination,
			// navigation commands are resolved with the payment scope qualifier
			get<NavigationCommands<Destinations>>(Destinations.PaymentScope.qualifier),
			get<FlowInteractor>(),
			get<ClinicUseCase>(),
			get<DoctorSearchRepository>(),
			get<DoctorSearchApi>(),
			get<DoctorSearchHistoryRepository>(),
			get<TimeZoneProvider>(),
			get<DoctorSearchCache>(),
			get<FamilyAccessProvider>(),
			get<ClinicStatsInteractor>(),
			get<ClinicAvailability>(),
			get<ScreenHandler>(),
			get<Navigator>(),
			get<UrlHolder>()
		)
	}
	// The parameters are destructured by position. Callers must supply them in this order:
	// selected doctor, paged doctor list, then destination.
	viewModel<TorvoVoViewModel> { (selectedDoctor: SelectedDoctor, baseList: PagedList<doctor.Doctor>, destination: Destinations.Booking.DoctorSelectTime) ->
		TorvoVoViewModelImpl(
			selectedDoctor,
			baseList,
			destination,
			get<UrlHolder>(),
			get<DoctorSearchCache>()
		)
	}
}

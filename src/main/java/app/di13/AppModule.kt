/*
 * Registers three interface-to-implementation factories, each filling its constructor arguments
 * from the container through get().
 */
package app.di13

import app.di11.createModule
import app.selrotix.CancelOnlineAppointment
import app.selrotix.SelroTixCancelAppointment as CancelOnlineAppointmentImpl
import app.selrotix.SelroTixRepository
import app.selrotix.OnlineDoctorStateSource
import app.navigation2.NavAccessPolicy
import app.navigation3.NavigationAccessChecker

val appModule = createModule {
	factory<NavAccessPolicy> {
		NavigationAccessChecker(
			userLoggedIdProvider = get(),
			jsonConfig = get()
		)
	}

	factory<OnlineDoctorStateSource> {
		SelroTixRepository(
			endpoints = get()
		)
	}

	// The implementation is SelroTixCancelAppointment under an import alias.
	factory<CancelOnlineAppointment> {
		CancelOnlineAppointmentImpl(
			usecases = get()
		)
	}
}

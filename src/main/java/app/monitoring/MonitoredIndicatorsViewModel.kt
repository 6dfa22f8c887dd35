/*
 * This view model holds a VeltaRoListPresenter built from the given storage and user id source.
 * Its logout hook does nothing.
 */
package app.monitoring

import app.monitoring.indicators.VeltaRoListPresenter
import app.mvp.ErrorHandlingPresenter
import app.storage2.KeyValueStorage
import app.user.UserIdSource
import app.monitoring.indicators.VeltaRoListView

class MonitoredIndicatorsViewModel(chest: KeyValueStorage, userLoggedIdProvider: UserIdSource) : ErrorHandlingPresenter<Any>() {

	val monitoredIndicators = VeltaRoListPresenter<VeltaRoListView>(chest, userLoggedIdProvider)

	override fun performLogout() {
	}
}

/*
 * Wraps the fetched, possibly null, connection status model in a Success action for
 * launchWithResult.
 */
package app.healthplan2

import app.medical.ConnectionStatusRootModel
import app.referrals.state.CalendarStore.Action

class SuccessMapper :
  (ConnectionStatusRootModel?) -> Action {
  override fun invoke(model: ConnectionStatusRootModel?): Action = Action.ModelResult.Success(model)
}

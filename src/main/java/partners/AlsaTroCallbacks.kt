/*
 * Selection callbacks typed to AlsaTroListViewModel, declaring no members beyond
 * SelectionCallbacks.
 */
package partners

import app.widgets.SelectionCallbacks
import me.ondoc.patient.data.models.vm.AlsaTroListViewModel

interface AlsaTroCallbacks : SelectionCallbacks<AlsaTroListViewModel> {


}

/*
 * Loading view that AlsaTroListPresenter fills with a single program wrapped as a list view model.
 */
package alsatro

import app.mvp.LoadingView
import me.ondoc.patient.data.models.vm.AlsaTroListViewModel

interface AlsaTroListView : LoadingView {
    fun showProgram(model: AlsaTroListViewModel)
}

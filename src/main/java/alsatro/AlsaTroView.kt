/*
 * Loading view that receives programs as two lists: those the user has applied and all the rest.
 */
package alsatro

import app.mvp.LoadingView
import me.ondoc.patient.data.models.vm.AlsaTroListViewModel

interface AlsaTroView : LoadingView {
    fun showPrograms(myPrograms: List<AlsaTroListViewModel>, allPrograms: List<AlsaTroListViewModel>)
}

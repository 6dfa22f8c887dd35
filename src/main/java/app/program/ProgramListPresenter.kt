/*
 * Lists all programs from Realm. Each load fetches programs from the API and reports only how many
 * arrived. The list itself is a Realm query built on the first getResults() call and reused
 * afterwards. Opening a program passes its id to the view.
 */
package app.program

import app.mvp.ItemPresenter
import app.mvp.Loadable
import app.mvp.TaggedPresenter
import app.rx.SubscriptionManager
import chat2.SelroTixApi
import io.realm.RealmResults
import me.ondoc.data.wrappers.ProgramModelWrapper
import me.ondoc.data.wrappers.ProgramWrapperType

class ProgramListPresenter<View : ProgramSelectView>(
    private val usecases: SelroTixApi,
    processor: SubscriptionManager
) : ItemPresenter<ProgramModelWrapper, View>(processor), Loadable<ProgramModelWrapper, View>, TaggedPresenter<View> {

    override fun buildLoadRequest(withOffset: Boolean) =
        usecases.getAllPrograms(withOffset).map { it.size }

    private val programsLazy = lazy { ProgramModelWrapper.findAllByType(realm, ProgramWrapperType.ALL) }

    fun openProgram(programId: Long) {
        view?.selectProgram(programId)
    }

    override fun getResults(): RealmResults<ProgramModelWrapper> = programsLazy.value

}

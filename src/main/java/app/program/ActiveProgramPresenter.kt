/*
 * Shows the user's active program: start() subscribes to closeSelroTixSession() and ignores its
 * Unit result. On completion it looks up the active ProgramModel in Realm and shows either that
 * program or the no-program state. An error also ends in the no-program state, after the base
 * error handling has run.
 */
package app.program

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeSingle
import app.rx.SubscriptionManager
import chat2.SelroTixApi
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.ProgramModel

class ActiveProgramPresenter<View: ProgramView>(
    private val usecases: SelroTixApi,
    processor: SubscriptionManager
): BaseLoadPresenter<View, Unit>(processor), ProgramTagged<View> {

    private val realm: Realm by f1_2.b()

    override fun showError(error: Throwable) {
        super.showError(error)
        view?.showNoProgram()
    }

    override fun onNext(result: Unit) {}


    fun loadProgram() {
        view?.onLoadStart()
        addSubscription(subscribeSingle(usecases.closeSelroTixSession(), this))
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    override fun onComplete() {
        super.onComplete()
        ProgramModel.getActiveProgram(realm).also {
            if (it == null) view?.showNoProgram()
            else view?.showActiveProgram(it)
        }
    }

    override fun start() {
        super.start()
        loadProgram()
    }
}

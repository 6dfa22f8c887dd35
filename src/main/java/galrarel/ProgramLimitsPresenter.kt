/*
 * Lists a program's options with limits from Realm and refreshes them from the server.
 * buildLoadRequest asks the clinics API for the program's limits. A Realm change listener,
 * attached in viewIsReady and removed in unbind, pushes the mapped options to the view whenever
 * the stored results change.
 */
package galrarel

import app.mvp.FlowablePagedPresenter
import app.mvp.Loadable
import app.rx.SubscriptionManager
import chat2.PatientClinicsApi
import io.reactivex.Flowable
import io.realm.Realm
import io.realm.RealmResults
import io.realm.f1_2
import io.realm.s1_2
import me.ondoc.data.models.GalraRelOptionWithLimitModel
import me.ondoc.patient.data.models.vm.GalraRelLimitsAndOptionsViewModel

class ProgramLimitsPresenter<View : ProgramLimitsView>(
    val usecases: PatientClinicsApi,
    processor: SubscriptionManager
) : FlowablePagedPresenter<GalraRelLimitsAndOptionsViewModel, View>(processor), Loadable<GalraRelLimitsAndOptionsViewModel, View>, ProgramIdReceiver {

    private val realm: Realm by f1_2.b()

    private var programId = -1L

    /**
     * This is lazy, so the query uses the programId set at first access. setProgramId must be
     * called before viewIsReady, and later ids are ignored.
     */
    val options by lazy { GalraRelOptionWithLimitModel.getByProgramId(realm, programId) }

    private val optionsListener = object : s1_2<RealmResults<GalraRelOptionWithLimitModel>> {
        override fun b(model: RealmResults<GalraRelOptionWithLimitModel>) {
            view?.setItems(getItems())
        }
    }

    override fun unbind() {
        options.removeChangeListener(optionsListener)
        super.unbind()
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        options.addChangeListener(optionsListener)
        super.viewIsReady(isFirstStart)
    }

    override fun setProgramId(programId: Long) {
        this.programId = programId
    }

    override fun getItems(): List<GalraRelLimitsAndOptionsViewModel> {
        return options.toList()
            .map { GalraRelLimitsAndOptionsViewModel(it) }
    }

    override fun start() {
        super.start()
        // On later starts the view gets the cached items at once, without waiting for a change.
        if (!isFirstStart()) {
            view?.setItems(getItems())
        }
    }

    override fun buildLoadRequest(withOffset: Boolean): Flowable<Int> {
        // withOffset is not used, so every call makes the same request.
        return usecases.getProgramLimits(programId)
    }

    override fun destroy() {
        realm.close()
        super.destroy()
    }
}

/*
 * Loads one partners program by its id and shows it in an AlsaTroListView. Call setProgramId
 * before the first viewIsReady, because the first load reads programId, which starts at -1. The
 * result comes in through onNext and is kept in program. onComplete shows it, wrapped in
 * AlsaTroListViewModel, only when it is non-null. reload runs the same path as the first load.
 */
package alsatro

import app.mvp.BaseLoadPresenter
import app.mvp.subscribeSingle
import app.rx.RequestState
import app.rx.SubscriptionManager
import chat2.PartnersProgramRepository
import me.ondoc.data.models.emc.AlsaTroModel
import me.ondoc.patient.data.models.vm.AlsaTroListViewModel

class AlsaTroListPresenter<View : AlsaTroListView>(private val usecases: PartnersProgramRepository, processor: SubscriptionManager) : BaseLoadPresenter<View, AlsaTroModel>(processor), AlsaTroListContract<View> {

    private var program: AlsaTroModel? = null
    private var programId = -1L

    override fun subscribe2() {
        subscribe(getObservableId(), this)
    }

    override fun onNext(result: AlsaTroModel) {
        program = result
    }

    fun reload(){
        loadPrograms()
    }

    fun loadPrograms() {
        getView()?.onLoadStart()
        // onLoadStart fires before this check, but no new request starts while one tracked under
        // this presenter's observable id is in any state other than IDLE.
        val requestState = getState(getObservableId())
        if (requestState != RequestState.IDLE) {
            return
        }
        addSubscription(subscribeSingle(usecases.getPartnersProgram(programId), this))
    }

    override fun onComplete() {
        super.onComplete()

        if (program != null) {
            getView()?.showProgram(AlsaTroListViewModel(program!!))
        }
    }

    fun setProgramId(id: Long) {
        programId = id
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)

        // Only the first start loads; later re-attaches rely on subscribe2 to reconnect to a
        // request that is still tracked.
        if (isFirstStart) {
            loadPrograms()
        }
    }
}

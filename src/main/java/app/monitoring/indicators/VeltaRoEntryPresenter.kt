/*
 * Base presenter for an indicator add or edit screen; subclasses supply the Parcelable entry as
 * localModel. setVeltaRoId stores the id and has the subclass load that entry once. onSave sends a
 * create request while the id is still -1 and an update request otherwise. Date and time actions
 * keep localModel.creationTime as an ISO string no later than now. The model goes into the state
 * map so it survives recreation, and the Realm is closed on destroy.
 */
package app.monitoring.indicators

import android.os.Parcelable
import app.datetime.DateTimeHelper
import app.mvp.BaseSingleObservableRxPresenter
import app.mvp.subscribeFlowable
import app.rx.SubscriptionManager
import io.reactivex.Flowable
import io.realm.Realm
import io.realm.f1_2
import me.ondoc.data.models.VeltaRoModel
import java.util.Date

abstract class VeltaRoEntryPresenter<View: VeltaRoEntryView, LocalModel>(
        processor: SubscriptionManager
) : BaseSingleObservableRxPresenter<View, Unit>(processor), VeltaRoEntryContract<View>
        where LocalModel : VeltaRoModel, LocalModel : Parcelable {

    var veltaRoId = -1L
        private set

    val localModelKey = "LOCAL_MODEL_OUT_STATE"
    var initialized = false

    abstract var localModel: LocalModel

    val realm: Realm by f1_2.b()

    override fun showError(error: Throwable) {
        view?.onAddEditVeltaRoProgress(false, error)
    }

    override fun subscribe2() {
        view?.onAddEditVeltaRoProgress(true)
        subscribe(observableId, this)
    }

    override fun onNext(result: Unit) {
    }

    open fun applyViewState(view: View) {
        // Edit mode means an existing entry id was set; -1 means a new entry.
        view.setEditMode(veltaRoId != -1L)
        view.showCreationDateString(localModel.creationTime)
    }

    final override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        view?.let {
            applyViewState(it)
        }
    }

    /* contract */
    override fun onSave() {
        view?.onAddEditVeltaRoProgress(true)
        val request = if (veltaRoId == -1L) createEntryRequest() else updateEntryRequest()
        observableId = subscribeFlowable(request, this)
    }

    private fun saveCreationTimeNow() {
        val currentTime = DateTimeHelper.currentDate
        // An unparseable or missing time counts as 0 and is kept as it is. A time after now is
        // replaced by now, so a picked date one day ahead becomes the current moment.
        localModel.creationTime = if ((DateTimeHelper.parseIsoDateTime(localModel.creationTime)?.time ?: 0L) > currentTime.time) {
            DateTimeHelper.formatIsoDateTime(currentTime) ?: DateTimeHelper.getNowIsoString()
        } else {
            localModel.creationTime
        }
    }

    override fun onSetCreationTime() {
        saveCreationTimeNow()
        // If creationTime cannot be parsed, the view gets the current time instead.
        view?.showCreationTime(DateTimeHelper.parseIsoDateTime(localModel.creationTime)?.time ?: DateTimeHelper.currentDate.time)
    }

    override fun onSetCreationDate() {
        saveCreationTimeNow()
        view?.showCreationDate(DateTimeHelper.parseIsoDateTime(localModel.creationTime)?.time ?: DateTimeHelper.currentDate.time)
    }

    public override fun onDatePicked(date: Date) {
        localModel.creationTime = DateTimeHelper.formatIsoDateTime(date) ?: DateTimeHelper.getNowIsoString()
        saveCreationTimeNow()
        view?.showCreationDateString(localModel.creationTime)
    }

    override fun onComplete() {
        super.onComplete()
        view?.onAddEditVeltaRoProgress(false)
    }

    override fun setVeltaRoId(entryId: Long) {
        veltaRoId = entryId
        // initialized makes the load run only once. A non-null restoreState sets it first, so a
        // restored localModel is not overwritten by a fresh load.
        if (!initialized) {
            initialized = true
            loadEntryById(entryId)
        }
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        if (state != null) {
            initialized = true
            localModel = state[localModelKey] as LocalModel
        }
    }

    /**
     * Adds localModel under localModelKey to the base state map so restoreState can cast it back.
     */
    override fun getState() = super.getState().apply {
        put(localModelKey, localModel)
    }

    /* local */
    abstract fun createEntryRequest(): Flowable<Unit>

    abstract fun updateEntryRequest(): Flowable<Unit>

    abstract fun loadEntryById(entryId: Long)

    override fun getTag(): String
            = super<VeltaRoEntryContract>.getTag()

    override fun destroy() {
        // The Realm is closed here and must not be used after destroy.
        realm.close()
        super.destroy()
    }
}

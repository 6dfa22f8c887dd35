/*
 * Edits one weight entry: loadEntryById fills a local model either from a stored LIST entry or,
 * for a new entry, from the first stored entry's value. The view then gets fixed ranges and the
 * current weight, and create or update requests send the local values to the weight repository.
 */
package ui.weightmonitor

import app.monitoring.indicators.VeltaRoEntryContract
import app.monitoring.indicators.VeltaRoEntryPresenter
import app.rx.SubscriptionManager
import chat2.WeightRepository2
import io.reactivex.Flowable
import me.ondoc.data.models.VeltaRoWrapperType
import me.ondoc.data.models.WeightVeltaRoModel
import me.ondoc.data.models.local.LocalWeightVeltaRoModel

class WeightMonitoringPresenter<V : WeightMonitoringView>(
        private val usecases: WeightRepository2,
        processor: SubscriptionManager)
    : VeltaRoEntryPresenter<V, LocalWeightVeltaRoModel>(processor), VeltaRoEntryContract<V> {
    /**
     * Set only by loadEntryById; reading it earlier throws.
     */
    public override lateinit var localModel: LocalWeightVeltaRoModel

    public override fun loadEntryById(veltaRoId: Long) {
        val viewType = VeltaRoWrapperType.LIST
        val realm = realm

        var veltaRoModel = WeightVeltaRoModel.findByIdAndViewType(realm, viewType, veltaRoId)
        // An id of -1 or an unknown id starts a new entry.
        if (veltaRoId == -1L || veltaRoModel == null) {
            val historyModels = WeightVeltaRoModel.findAllByViewType(realm, viewType)

            veltaRoModel = historyModels.firstOrNull()

            localModel = LocalWeightVeltaRoModel()
            // With no history, the new model keeps its own default value.
            localModel.value = veltaRoModel?.value ?: localModel.value
        } else {
            localModel = LocalWeightVeltaRoModel.from(veltaRoModel)
        }
    }

    override fun createEntryRequest(): Flowable<Unit> {
        // A missing value is sent as 60.0, matching the default the view shows.
        return usecases.addWeight(localModel.creationTime, localModel.value ?: 60.0)
    }

    override fun updateEntryRequest(): Flowable<Unit> {
        return usecases.updateWeight(veltaRoId, localModel.creationTime, localModel.value ?: 60.0)
    }

    fun setWeightValue(weight: Double) {
        localModel.value = weight
    }

    override fun applyViewState(view: V) {
        super.applyViewState(view)
        // Whole part 0..300, decimal digit 0..9; 60.0 is shown when no value is set
        view.setWeightRange(0, 300)
        view.setDecimalRange(0, 9)
        view.setWeight(localModel.value ?: 60.0)
    }
}

/*
 * Edits one pressure entry that has an upper and a lower value. loadEntryById fills localModel
 * from a stored list entry or builds a new one, setPressure changes it, and the create or update
 * request sends its values through PressureApi. localModel is lateinit, so loadEntryById must run
 * before setPressure, applyViewState or either request, or the access throws.
 */
package pressure

import app.monitoring.indicators.VeltaRoEntryContract
import app.monitoring.indicators.VeltaRoEntryPresenter
import app.rx.SubscriptionManager
import chat2.PressureApi
import io.reactivex.Flowable
import me.ondoc.data.models.VeltaRoWrapperType
import me.ondoc.data.models.PressureVeltaRoModel
import me.ondoc.data.models.local.LocalPressureVeltaRoModel

class PressureEditPresenter<View : PressureView>(private val usecases: PressureApi,
                                                 processor: SubscriptionManager)
    : VeltaRoEntryPresenter<View, LocalPressureVeltaRoModel>(processor)
        , VeltaRoEntryContract<View> {

    override lateinit var localModel: LocalPressureVeltaRoModel

    override fun loadEntryById(entryId: Long) {
        val pressure = PressureVeltaRoModel.findByIdAndViewType(realm, VeltaRoWrapperType.LIST, entryId)
        // The lookup runs even for -1, and either that id or a missing entry leads to a new model.
        if (entryId == -1L || pressure == null) {
            // New entry: prefill the values from the first listed entry, if any
            val lastEntry = PressureVeltaRoModel.findAllByViewType(realm, VeltaRoWrapperType.LIST).firstOrNull()
            localModel = LocalPressureVeltaRoModel()
            // With no listed entries, lastEntry is null and the new model keeps its own default
            // values.
            localModel.valueTop = lastEntry?.valueTop ?: localModel.valueTop
            localModel.valueBottom = lastEntry?.valueBottom ?: localModel.valueBottom
            return
        }
        localModel = LocalPressureVeltaRoModel.from(pressure)
    }

    override fun updateEntryRequest(): Flowable<Unit> {
        // The id comes from veltaRoId in the base presenter, not from localModel.
        return usecases.updatePressure(veltaRoId, localModel.creationTime, localModel.valueTop, localModel.valueBottom)
    }

    override fun createEntryRequest(): Flowable<Unit> {
        return usecases.addPressure(localModel.creationTime, localModel.valueTop, localModel.valueBottom)
    }

    fun setPressure(pressureTop: Int, pressureBottom: Int) {
        localModel.valueTop = pressureTop
        localModel.valueBottom = pressureBottom
    }

    override fun applyViewState(view: View) {
        super.applyViewState(view)

        // The chart and the slider get the same 0 to 300 range before the current values are
        // shown.
        view.setChartRange(0, 300)
        view.setSliderRange(0, 300)

        view.showPressure(localModel.valueTop, localModel.valueBottom)
    }
}

/*
 * Edits an analysis's indicator list in memory and writes it back to the
 * AnalysisIndicatorEditingModel table. AnalysisDetailsPresenterImpl fills that table beforehand
 * and reads it at save time. On first start the list is loaded from the table; after that it lives
 * in indicators and survives recreation through getState. saveIndicators replaces the whole table
 * in one transaction and then notifies the view.
 */
package analysis

import app.cache.cacheModel
import app.mvp.BasePresenter
import io.realm.getDefaultRealm
import me.ondoc.data.models.AnalysisIndicatorEditingModel
import me.ondoc.data.models.local.LocalAnalysisIndicatorModel

class AnalysisIndicatorsPresenterImpl<View : AnalysisIndicatorsView> : BasePresenter<View>(), AnalysisIndicatorsPresenter<View> {
    companion object {
        private const val INDICATORS_OUT_STATE = "indicators_out_state"
    }

    /**
     * Used to read the table on first start and closed in destroy; saveIndicators opens a separate
     * instance.
     */
    private val realm by lazy { getDefaultRealm() }

    /**
     * The same list object is passed to showIndicators. Adding and removing mutate it and then
     * only signal the change.
     */
    private var indicators: ArrayList<LocalAnalysisIndicatorModel> = arrayListOf()
    private var medicalDataId: Long = -1L

    override fun destroy() {
        realm.close()
        super.destroy()
    }

    /**
     * Only the indicator list is saved, since it holds the whole editing state.
     */
    override fun getState(): HashMap<String, Any> {
        return hashMapOf<String, Any>(INDICATORS_OUT_STATE to indicators)
    }

    override fun restoreState(state: Map<String, Any?>?) {
        super.restoreState(state)
        state?.let {
            // A missing entry falls back to an empty list instead of failing.
            indicators = state[INDICATORS_OUT_STATE] as ArrayList<LocalAnalysisIndicatorModel>? ?: arrayListOf()
        }
    }

    override fun setMedicalDataId(medicalDataId: Long) {
        this.medicalDataId = medicalDataId
    }

    override fun viewIsReady(isFirstStart: Boolean) {
        super.viewIsReady(isFirstStart)
        // Later starts keep the in-memory or restored list rather than reloading the table.
        if (isFirstStart) {
            val data = AnalysisIndicatorEditingModel.findAll(realm).map { it.toLocalModel() }

            indicators.clear()
            indicators.addAll(data)
        }

        // The list is shown on every ready call, including after recreation.
        val view = view ?: return
        view.showIndicators(indicators)
    }

    fun addIndicator() {
        // Caps growth: at 100 rows one more can still be added, reaching 101, and after that
        // additions are ignored.
        if (indicators.size > 100) {
            return
        }

        indicators.add(LocalAnalysisIndicatorModel())
        view?.notifyIndicatorsChanged()
    }

    fun removeIndicator(indicator: LocalAnalysisIndicatorModel) {
        // Removes the first element equal to the given one; with no match the list is unchanged,
        // but the view is still notified.
        indicators.remove(indicator)
        view?.notifyIndicatorsChanged()
    }

    fun saveIndicators() {
        // Uses its own realm instance, closed once the indicators are written
        getDefaultRealm().use {
            try {
                it.beginTransaction()
                // Clearing and rewriting share one transaction, so the table is replaced as a
                // whole. Ids are renumbered by position: after removing the middle of three rows,
                // the rest are stored as 0 and 1.
                AnalysisIndicatorEditingModel.clear(it)
                for ((i, indicator) in indicators.withIndex()) {
                    val model = indicator.toEditingModel()
                    model.id = i.toLong()
                    it.cacheModel(model)
                }
                it.commitTransaction()
            } catch (e: Throwable) {
                if (it.isInTransaction) {
                    it.cancelTransaction()
                }
                throw e
            }
        }

        // Reached only when the write committed, since a failure rethrows before this point.
        view?.onIndicatorsSaved()
    }
}

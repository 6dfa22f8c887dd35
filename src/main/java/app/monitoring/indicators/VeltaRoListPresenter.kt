/*
 * Works out the indicators the list screen shows from two comma-separated strings in
 * KeyValueStorage: a saved order and an active set. The catalog stands in for either one when it
 * is absent. refreshIndicators recomputes the list and pushes it to the view only when it changed.
 * computeIndicators returns the active list, appends any catalog key missing from the saved order,
 * and writes both strings back.
 */
package app.monitoring.indicators

import app.chest.longValue
import app.mvp.BasePresenter
import app.storage2.KeyValueStorage
import app.user.UserIdSource

class VeltaRoListPresenter<View: VeltaRoListView>(
        private val chest: KeyValueStorage,
        private val userLoggedIdProvider: UserIdSource
): BasePresenter<View>(), VeltaRoListContract<View> {

    private var ownerUsedId by chest.longValue()

    private var indicators = emptyList<String>()

    override fun getTag(): String
            = super<VeltaRoListContract>.getTag()

    fun refreshIndicators() {
        val computedIndicators = computeIndicators()
        if (indicators != computedIndicators) {
            indicators = computedIndicators
            view?.showIndicators(indicators)
        }
    }

    fun computeIndicators(): List<String> {
        val indicatorsOrder = chest.getString("monitored_indicators::::extra::indicators_order")?.split(",") ?: VeltaRoCatalog.indicators
        val activeIndicators = chest.getString("monitored_indicators::::extra::indicators_active")?.split(",") ?: VeltaRoCatalog.indicators
        val resultIndicators = ArrayList(activeIndicators)

        // проверяем на изменения в каталоге
        val orderedIndicatorsFromCatalog = VeltaRoCatalog.indicators
        // For example, a saved order holding only the pressure key gives addedToTail = [weight
        // key], so both the order and the active list gain weight at the end.
        val addedToTail = orderedIndicatorsFromCatalog - indicatorsOrder
        if (addedToTail.isNotEmpty()) {
            val newOrder = indicatorsOrder + addedToTail
            chest.putString("monitored_indicators::::extra::indicators_order", newOrder.joinToString(","))
            resultIndicators += addedToTail
            chest.putString("monitored_indicators::::extra::indicators_active", resultIndicators.joinToString(","))
        }

        return resultIndicators
    }

}

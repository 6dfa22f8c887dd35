/*
 * Supplies the shared monitoring presenter with weight data: chart and list entries are Realm
 * queries over the same weight model split by view type, and period counts come from the weight
 * repository's getWeights call.
 */
package ui.weightmonitor

import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.WeightRepository2
import io.reactivex.Flowable
import io.realm.RealmResults
import me.ondoc.data.models.VeltaRoWrapperType
import me.ondoc.data.models.WeightVeltaRoModel
import monitoring.VeltaRoChartView
import monitoring.VeltaRoPeriodView
import monitoring.VeltaRoPresenter

class WeightHistoryPresenter<V : VeltaRoChartView<WeightVeltaRoModel>>(
    userLoggedIdProvider: UserIdSource,
    private val usecases: WeightRepository2,
    processor: SubscriptionManager)
    : VeltaRoPresenter<WeightVeltaRoModel, V>(userLoggedIdProvider, processor), VeltaRoPeriodView<WeightVeltaRoModel, V> {

    override fun realmResults(): RealmResults<WeightVeltaRoModel> {
        return chartEntries
    }

    override fun allEntriesResults(): RealmResults<WeightVeltaRoModel> {
        return listEntries
    }

    /**
     * Passes the period arguments through unchanged.
     */
    override fun countEntriesForPeriod(withOffset: Boolean, period: String, periodStart: String): Flowable<Int> {
        return usecases.getWeights(withOffset, period, periodStart)
    }

    /**
     * Lazy, so the query runs on first access, against the base presenter's realm.
     */
    private val chartEntries: RealmResults<WeightVeltaRoModel> by lazy {
        WeightVeltaRoModel.findAllByViewType(realm, VeltaRoWrapperType.CHART)
    }

    /**
     * Same query as chartEntries but for the LIST view type.
     */
    private val listEntries: RealmResults<WeightVeltaRoModel> by lazy {
        WeightVeltaRoModel.findAllByViewType(realm, VeltaRoWrapperType.LIST)
    }
}

/*
 * Gives the pressure chart screen two stored result sets and asks PressureApi for per-period chart
 * data. CHART-type entries back realmResults and LIST-type entries back allEntriesResults.
 */
package pressure

import app.rx.SubscriptionManager
import app.user.UserIdSource
import chat2.PressureApi
import io.reactivex.Flowable
import me.ondoc.data.models.VeltaRoWrapperType
import me.ondoc.data.models.PressureVeltaRoModel
import monitoring.VeltaRoChartView
import monitoring.VeltaRoPeriodView
import monitoring.VeltaRoPresenter

class PressureListPresenter<View : VeltaRoChartView<PressureVeltaRoModel>>(userLoggedIdProvider: UserIdSource,
                                  private val usecases: PressureApi,
                                  processor: SubscriptionManager) :
        VeltaRoPresenter<PressureVeltaRoModel, View>(userLoggedIdProvider, processor),
        VeltaRoPeriodView<PressureVeltaRoModel, View> {

    /**
     * The query against realm runs once, on first access, and every later call returns the same
     * results.
     */
    private val chartPressures by lazy {
        PressureVeltaRoModel
                .findAllByViewType(realm, VeltaRoWrapperType.CHART)
    }
    private val listPressures by lazy {
        PressureVeltaRoModel
                .findAllByViewType(realm, VeltaRoWrapperType.LIST)
    }

    override fun realmResults() = chartPressures
    override fun allEntriesResults() = listPressures

    /**
     * The arguments pass straight to getPressureChart, whose Flowable emits an Int.
     */
    override fun countEntriesForPeriod(withOffset: Boolean, period: String, periodStart: String): Flowable<Int> {
        return usecases.getPressureChart(withOffset, period, periodStart)
    }
}

/*
 * Keeps locally stored pressure records in step with the server calls. Adds and updates cache the
 * returned record after tagging it with the list view type. A delete removes the local copy once
 * the server call completes. Loading the chart clears all local records on the first page, then
 * fetches chart and list data and saves both. Each public method runs through withIoSchedulers and
 * gives the caller only Unit or a count.
 */
package chat2

import app.cache.ModelCacher
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.realm.f1_2
import io.sentry.android.core.SentryLogcatAdapter
import me.ondoc.data.models.VeltaRoWrapperType
import me.ondoc.data.models.PressureVeltaRoModel
import me.ondoc.patient.data.PatientEndpoints
import app.realm.cache.withIoSchedulers

class PressureRepositoryImpl(private val endpoints: PatientEndpoints) : PressureApi {
    /**
     * The viewType is set before caching, so the stored copy carries the LIST type. The map step
     * drops the record and emits Unit.
     */
    override fun addPressure(madeAt: String, valueTop: Int, valueBottom: Int): Flowable<Unit> {
        return endpoints.addPressure(madeAt, valueTop, valueBottom)
                .doOnNext {
                    it.viewType = VeltaRoWrapperType.LIST.toType()
                    ModelCacher.cacheInNewTransaction(it)
                }
                .map {  }
                .withIoSchedulers()
    }

    override fun deletePressure(pressureId: Long): Flowable<Unit> {
        // The local delete runs in doOnComplete, so it happens only after the server stream
        // completes. If that stream errors, the cached record stays.
        return endpoints.deletePressure(pressureId)
                .doOnComplete { deletePressureFromRealm(pressureId) }
                .map {  }
                .withIoSchedulers()
    }

    /**
     * With withOffset false, all local records are removed first, so stale entries do not survive
     * a reload. The stream emits the size of the fetched list page.
     */
    override fun getPressureChart(withOffset: Boolean, period: String, periodStart: String): Flowable<Int> {
        return Flowable.fromCallable { clearAllPressures(withOffset) }
                .flatMap {
                    // Chart data is only requested for the first page
                    val chartData =
                        if (!withOffset) endpoints.getPressureChartData(period, periodStart)
                        else Flowable.just(emptyList())
                    // Zip pairs chart data with each list page. On later pages the chart side is
                    // an empty list, so saveIndicators receives no chart items. The list fetch
                    // logs errors under the "monitoring" tag, and doOnError still passes them on.
                    Flowable.zip(
                            chartData,
                            countIndicators(withOffset, PressureVeltaRoModel)
                                    .flatMap { offset ->
                                        endpoints.getPressureListData(offset, period, periodStart)
                                                .doOnError { SentryLogcatAdapter.d("monitoring", it.toString()) }
                                    },
                            BiFunction<List<PressureVeltaRoModel>, List<PressureVeltaRoModel>,
                                    Pair<List<PressureVeltaRoModel>, List<PressureVeltaRoModel>>>
                                    { chart, list -> chart to list })

                }
                .doOnNext { saveIndicators(it.first, it.second) }
                .map { it.second.size }
                .withIoSchedulers()
    }

    /**
     * This mirrors addPressure: the updated record from the server is tagged LIST and cached
     * before being reduced to Unit.
     */
    override fun updatePressure(pressureId: Long, madeAt: String, valueTop: Int, valueBottom: Int): Flowable<Unit> {
        return endpoints.updatePressure(pressureId, madeAt, valueTop, valueBottom)
                .doOnNext {
                    it.viewType = VeltaRoWrapperType.LIST.toType()
                    ModelCacher.cacheInNewTransaction(it)
                }
                .map {  }
                .withIoSchedulers()
    }

    private fun deletePressureFromRealm(pressureId: Long) {
        f1_2.a().use {
            // If findById or the delete throws before the commit, the finally block cancels the
            // open transaction. After a successful commit isInTransaction is false, so nothing is
            // cancelled. An unknown id finds null and commits an empty transaction.
            try {
                it.beginTransaction()

                PressureVeltaRoModel.findById(it, pressureId)
                    ?.deleteFromRealm()

                it.commitTransaction()
            } finally {
                if (it.isInTransaction) {
                    it.cancelTransaction()
                }
            }
        }
    }

    private fun clearAllPressures(withOffset: Boolean) {
        // Only the first page clears storage. Later pages add to what earlier pages saved.
        if (!withOffset) {
            f1_2.a().use {
                try {
                    it.beginTransaction()

                    PressureVeltaRoModel.findAll(it).deleteAllFromRealm()

                    it.commitTransaction()
                } finally {
                    if (it.isInTransaction) {
                        it.cancelTransaction()
                    }
                }
            }
        }
    }
}

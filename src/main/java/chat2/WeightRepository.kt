/*
 * Keeps weight entries in step between PatientEndpoints and the local Realm cache, with every
 * Flowable run through withIoSchedulers. getWeights optionally clears cached weights, fetches
 * chart and list data, saves both and emits the list size. addWeight and updateWeight cache the
 * returned model tagged with the LIST view type, and deleteWeight removes the cached row only
 * after the server call completes.
 */
package chat2

import app.cache.cacheInNewTransaction
import app.realm.cache.withIoSchedulers
import io.reactivex.Flowable
import io.realm.f1_2
import me.ondoc.data.models.VeltaRoWrapperType
import me.ondoc.data.models.WeightVeltaRoModel
import me.ondoc.patient.data.PatientEndpoints

class WeightRepository(private val endpoints: PatientEndpoints) : WeightRepository2 {
    /**
     * withOffset false means a fresh load: cached weights are wiped and chart data is fetched;
     * true means a further page that only fetches list data.
     */
    override fun getWeights(withOffset: Boolean, period: String, periodStart: String): Flowable<Int> =
            Flowable.fromCallable {
                // a fresh (non-offset) load clears the cached weights first
                if (!withOffset) {
                    // The handle from f1_2.a() is closed by use even when the delete throws.
                    f1_2.a().use {
                        try {
                            it.beginTransaction()
                            WeightVeltaRoModel.findAll(it).deleteAllFromRealm()
                            it.commitTransaction()
                        } catch (e: Throwable) {
                            if (it.isInTransaction) {
                                it.cancelTransaction()
                            }
                            throw e
                        }
                    }
                }
            }
                    .flatMap {
                        // On an offset load an empty list stands in for the chart, so zip still
                        // has an item to pair.
                        val weightChartData = if (!withOffset)
                            endpoints.getWeightChartData(period, periodStart)
                        else
                            Flowable.just(emptyList<WeightVeltaRoModel>())

                        // The value emitted by countIndicators becomes the first argument of
                        // getWeightListData.
                        val weightList = countIndicators(withOffset,
                                WeightVeltaRoModel)
                                .flatMap { endpoints.getWeightListData(it, period, periodStart) }

                        // zip only emits when both streams have produced an item, pairing one
                        // chart result with one list result.
                        Flowable.zip(weightChartData, weightList, { chart, list -> chart to list })
                    }
                    .doOnNext {
                        // Saving happens before the count is emitted; for example, an offset page
                        // of 20 entries passes an empty chart and 20 list items, then emits 20.
                        saveIndicators(it.first, it.second)
                    }
                    .map { it.second.size }
                    .withIoSchedulers()

    /**
     * Sets the LIST view type on the server's returned model before caching it in its own
     * transaction, then maps the result to Unit.
     */
    override fun addWeight(madeAt: String, value: Double): Flowable<Unit> =
        endpoints.addWeight(madeAt, value)
                .doOnNext { it.viewType = VeltaRoWrapperType.LIST.toType(); cacheInNewTransaction(it) }
                .map { /*no op*/ }
                .withIoSchedulers()

    /**
     * doOnComplete removes the cached row only after the server stream completes; if findById
     * returns null, nothing is deleted.
     */
    override fun deleteWeight(weightId: Long): Flowable<Unit> =
            endpoints.deleteWeight(weightId)
                    .doOnComplete {
                        // remove the deleted weight from the local cache
                        f1_2.a().use {
                            try {
                                it.beginTransaction()
                                WeightVeltaRoModel.findById(it, weightId)?.deleteFromRealm()
                                it.commitTransaction()
                            } catch (e: Throwable) {
                                if (it.isInTransaction) {
                                    it.cancelTransaction()
                                }
                                throw e
                            }
                        }
                    }
                    .map {  }
                    .withIoSchedulers()

    /**
     * Same as addWeight: the returned model is tagged LIST and cached in a new transaction.
     */
    override fun updateWeight(weightId: Long, madeAt: String, value: Double): Flowable<Unit> =
            endpoints.updateWeight(weightId, madeAt, value)
                    .doOnNext { it.viewType = VeltaRoWrapperType.LIST.toType(); cacheInNewTransaction(it) }
                    .map { /*no op*/ }
                    .withIoSchedulers()
}

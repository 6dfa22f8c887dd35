/*
 * Helpers for VeltaRoRealmObject indicator models: one writes a chart collection and a list
 * collection to Realm in a single transaction, and the other counts the stored rows of LIST type.
 * Chart and list models are told apart only by the viewType each one is given when saved, and the
 * count filters on that value.
 */
package chat2

import io.reactivex.Flowable
import io.realm.f1_2
import me.ondoc.data.models.VeltaRoRealmCompanionObject
import me.ondoc.data.models.VeltaRoRealmObject
import me.ondoc.data.models.VeltaRoWrapperType
import app.cache.ModelCacher

// Stores chart and list indicators in one transaction, tagging each with its view type
fun <Model : VeltaRoRealmObject> saveIndicators(
    chart: List<Model>,
    list: List<Model>,
) {
    f1_2.a().use { realm ->
        realm.beginTransaction()
        try {
            chart.forEach { model ->
                model.viewType = VeltaRoWrapperType.CHART.toType()
                ModelCacher.cacheModel(realm, model)
            }
            // List models are tagged after chart ones, so an object present in both lists ends up
            // with the LIST viewType.
            list.forEach { model ->
                model.viewType = VeltaRoWrapperType.LIST.toType()
                ModelCacher.cacheModel(realm, model)
            }
            // A failure on any model cancels the whole transaction, so neither collection is
            // partly saved.
            realm.commitTransaction()
        } catch (e: Throwable) {
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            throw e
        }
    }
}

fun <Model: VeltaRoRealmObject> countIndicators(
    withOffset: Boolean,
    companion: VeltaRoRealmCompanionObject<Model>,
): Flowable<Long> = Flowable.fromCallable {
    // Without offset the result is 0 and Realm is never opened. With offset it is the number of
    // LIST rows, so 20 saved list models give 20.
    when {
        withOffset -> {
            f1_2.a().use { realm ->
                companion.findAllByViewType(realm, VeltaRoWrapperType.LIST).size.toLong()
            }
        }
        else -> 0L
    }
}

/*
 * Realm-stored weight entry whose caching step copies the unpersisted measurement time madeAt into
 * creationTime and sortTime. Equality and hashing use only value and the instant parsed from
 * madeAt, ignoring id and the stored times.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.RealmObject
import io.realm.annotations.Ignore

open class WeightVeltaRoModel : RealmObject(), VeltaRoRealmObject {

    override var id: Long = -1L
    override var viewType: String = ""
    override var value: Double? = null
    override var creationTime: String = DateTimeHelper.getNowIsoString()
    override var sortTime: Long = -1L

    @Ignore
    var madeAt: String = ""

    companion object : VeltaRoRealmCompanionObject<WeightVeltaRoModel> {
        override val clazz: Class<WeightVeltaRoModel> =
            WeightVeltaRoModel::class.java
    }

    // Creation and sort time follow the measurement time before caching
    override val cacheTransform: () -> Unit = {
        creationTime = madeAt
        sortTime = DateTimeHelper.parseIsoDateTime(madeAt)!!.time
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WeightVeltaRoModel

        if (value != other.value) return false
        // Compares parsed instants rather than strings, so two differently written ISO strings for
        // the same moment count as equal.
        if (DateTimeHelper.parseIsoDateTime(madeAt)?.time != DateTimeHelper.parseIsoDateTime(other.madeAt)?.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (DateTimeHelper.parseIsoDateTime(madeAt)?.time?.hashCode() ?: 0)
        return result
    }
}

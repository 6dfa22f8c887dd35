/*
 * Realm record for a pressure reading stored as top and bottom integers. madeAt is not persisted,
 * and cacheTransform copies it into creationTime and sortTime. Equality and hashing use only the
 * two values and the parsed madeAt instant, so readings with different ids still compare equal.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.RealmObject
import io.realm.annotations.Ignore

open class PressureVeltaRoModel : RealmObject(), VeltaRoRealmObject {

    companion object : VeltaRoRealmCompanionObject<PressureVeltaRoModel> {
        override val clazz: Class<PressureVeltaRoModel> = PressureVeltaRoModel::class.java
    }

    override var id: Long = -1L
    override var viewType: String = ""
    /**
     * Defaults to the current time as an ISO string when the object is built.
     */
    override var creationTime: String = run {
        val timeNow = DateTimeHelper.getNowIsoString()
        timeNow
    }
    override var sortTime: Long = -1L
    override var value: Double? = null
    open var valueTop: Int = -1
    open var valueBottom: Int = -1

    @Ignore
    var madeAt: String = ""

    // Uses the measurement time as the record's creation and sort time.
    @Ignore
    override val cacheTransform: () -> Unit = {
        creationTime = madeAt
        sortTime = DateTimeHelper.parseIsoDateTime(madeAt)!!.time
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PressureVeltaRoModel

        if (valueTop != other.valueTop) return false
        if (valueBottom != other.valueBottom) return false
        // Compares epoch milliseconds rather than raw strings, so two spellings of one instant
        // match, and two unparseable strings both yield null and match.
        if (DateTimeHelper.parseIsoDateTime(madeAt)?.time != DateTimeHelper.parseIsoDateTime(other.madeAt)?.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = valueTop
        result = 31 * result + valueBottom
        result = 31 * result + DateTimeHelper.parseIsoDateTime(madeAt)?.time.hashCode()
        return result
    }
}

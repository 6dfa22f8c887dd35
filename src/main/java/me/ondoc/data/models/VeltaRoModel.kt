/*
 * Interface for Realm records with a value, a sort time and an ISO creation time; graphTime parses
 * the creation time into epoch milliseconds as a Float, or 0 when parsing yields null.
 */
package me.ondoc.data.models

import app.datetime.DateTimeHelper
import io.realm.IdentifiedRealmModel
import java.util.Date

interface VeltaRoModel : IdentifiedRealmModel {

    override var id: Long
    var sortTime: Long
    var creationTime: String
    var value: Double?
    var viewType: String

    val graphTime: Float
        get() {
            val date: Date? = DateTimeHelper.parseIsoDateTime(creationTime)
            return date?.time?.toFloat() ?: 0F
        }

    override val logEnabled
        get() = super.logEnabled

    override val loggerTag
        get() = super.loggerTag

}

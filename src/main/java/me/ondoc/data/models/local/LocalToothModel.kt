package me.ondoc.data.models.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.ToothModel

/**
 * A tooth of a dental checkup as the edit screens hold it; id -1 means the tooth is not saved on
 * the server yet. state is the server's state name, "normal" for a healthy tooth.
 */
@Parcelize
data class LocalToothModel(
    var number: Long = -1L,
    var id: Long = -1L,
    var state: String = "normal",
    var beforeTreatment: String? = null,
    var afterTreatment: String? = null,
) : Parcelable {

    /** True when nothing is recorded for the tooth: a normal state and no treatment notes. */
    val isEmpty: Boolean
        get() = state == "normal" && beforeTreatment == null && afterTreatment == null

    /** Clears what was recorded, keeping the tooth's number and id. */
    fun clean() {
        state = "normal"
        beforeTreatment = null
        afterTreatment = null
    }

    /** The tooth as the screens show it, not stored in Realm. */
    fun toToothModel() = ToothModel().also {
        it.number = number
        it.id = id
        it.state = state
        it.beforeTreatment = beforeTreatment
        it.afterTreatment = afterTreatment
    }

    companion object {
        fun from(model: ToothModel) =
            LocalToothModel(model.number, model.id, model.state, model.beforeTreatment, model.afterTreatment)
    }
}

package me.ondoc.data.models.local

import android.os.Parcelable
import app.datetime.DateTimeHelper
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.PressureVeltaRoModel
import me.ondoc.data.models.VeltaRoModel

/**
 * A blood pressure reading as the add/edit screen holds it, outside Realm; id -1 means not saved
 * yet. valueTop/valueBottom are -1 until set.
 */
@Parcelize
data class LocalPressureVeltaRoModel(
    override var id: Long = -1L,
    override var sortTime: Long = -1L,
    override var creationTime: String = DateTimeHelper.getNowIsoString(),
    override var value: Double? = null,
    override var viewType: String = "",
    var valueTop: Int = -1,
    var valueBottom: Int = -1,
) : VeltaRoModel, Parcelable {

    companion object {
        fun from(model: PressureVeltaRoModel) = LocalPressureVeltaRoModel(
            model.id, model.sortTime, model.creationTime, model.value, model.viewType, model.valueTop, model.valueBottom
        )
    }
}

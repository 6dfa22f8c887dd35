package me.ondoc.data.models.local

import android.os.Parcelable
import app.datetime.DateTimeHelper
import kotlinx.parcelize.Parcelize
import me.ondoc.data.models.VeltaRoModel
import me.ondoc.data.models.WeightVeltaRoModel

/**
 * A weight entry as the add/edit screen holds it, outside Realm; id -1 means not saved yet.
 */
@Parcelize
data class LocalWeightVeltaRoModel(
    override var id: Long = -1L,
    override var sortTime: Long = -1L,
    override var creationTime: String = DateTimeHelper.getNowIsoString(),
    override var value: Double? = null,
    override var viewType: String = "",
) : VeltaRoModel, Parcelable {

    companion object {
        fun from(model: WeightVeltaRoModel) = LocalWeightVeltaRoModel(
            model.id, model.sortTime, model.creationTime, model.value, model.viewType
        )
    }
}

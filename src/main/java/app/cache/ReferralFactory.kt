package app.cache

import io.realm.Realm
import me.ondoc.data.models.PressureVeltaRoModel
import me.ondoc.data.models.WeightVeltaRoModel

// Monitoring values are kept per view (list or chart): the row is found by view type and id.

internal fun Realm.copyWeightVeltaRo(model: WeightVeltaRoModel): WeightVeltaRoModel =
    WeightVeltaRoModel.findOrCreate(this, model.viewType, model.id).apply {
        value = model.value
        creationTime = model.creationTime
        sortTime = model.sortTime
        madeAt = model.madeAt
    }

internal fun Realm.copyPressureVeltaRo(model: PressureVeltaRoModel): PressureVeltaRoModel =
    PressureVeltaRoModel.findOrCreate(this, model.viewType, model.id).apply {
        value = model.value
        valueTop = model.valueTop
        valueBottom = model.valueBottom
        creationTime = model.creationTime
        sortTime = model.sortTime
        madeAt = model.madeAt
    }

package app.cache

import io.realm.Realm
import me.ondoc.data.models.PressureVeltaRoModel
import me.ondoc.data.models.WeightVeltaRoModel

// Monitoring values are kept per view (list or chart): the row is found by view type and id.

internal fun Realm.copyWeightVeltaRo(model: WeightVeltaRoModel): WeightVeltaRoModel {
    //cache transform: the reading's own time (madeAt) becomes its creation and sort time
    model.cacheTransform.invoke()
    return WeightVeltaRoModel.findOrCreate(this, model.viewType, model.id).apply {
        value = model.value
        creationTime = model.creationTime
        sortTime = model.sortTime
        madeAt = model.madeAt
    }
}

internal fun Realm.copyPressureVeltaRo(model: PressureVeltaRoModel): PressureVeltaRoModel {
    //cache transform
    model.cacheTransform.invoke()
    return PressureVeltaRoModel.findOrCreate(this, model.viewType, model.id).apply {
        value = model.value
        valueTop = model.valueTop
        valueBottom = model.valueBottom
        creationTime = model.creationTime
        sortTime = model.sortTime
        madeAt = model.madeAt
    }
}

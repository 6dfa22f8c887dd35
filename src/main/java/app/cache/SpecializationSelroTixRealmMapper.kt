/*
 * Merges a SpecializationSelroTixModel onto the stored row for its id without cacheTransform. It
 * overwrites the ids and the specialization link, and it always rebuilds the consultation types,
 * leaving them empty when the input has none.
 */
package app.cache

import io.realm.Realm
import io.realm.RealmList
import me.ondoc.data.models.SpecializationSelroTixModel

internal fun Realm.copySpecializationSelroTix(model: SpecializationSelroTixModel): SpecializationSelroTixModel {
    // find or create
    val dbModel = SpecializationSelroTixModel.findOrCreate(this, model.id)

    // set values
    dbModel.apply {
        programId = model.programId
        doctorId = model.doctorId

        specialization = model.specialization?.cacheOrNullIn(this@copySpecializationSelroTix)

        consultationTypes = RealmList<String>().also {
            model.consultationTypes?.let(it::addAll)
        }
    }

    return dbModel
}

/*
 * Merges a specialization onto the stored row for its id. The name is always overwritten, but an
 * empty incoming alias keeps the stored one.
 */
package app.cache

import io.realm.Realm
import me.ondoc.data.models.SpecializationModel

internal fun Realm.copySpecialization(model: SpecializationModel): SpecializationModel {
    // find or create
    val dbModel = SpecializationModel.findOrCreate(this, model.id)

    // set values
    dbModel.apply {
        name = model.name
        alias = if (model.alias.isEmpty()) alias else model.alias
    }

    return dbModel
}

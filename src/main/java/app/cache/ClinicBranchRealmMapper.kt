/*
 * Merges a clinic branch onto the stored row for its id, overwriting every field. Here
 * cacheTransform is a nullable function and is skipped when it is unset.
 */
package app.cache

import io.realm.Realm
import me.ondoc.data.models.ClinicBranchModel

internal fun Realm.copyClinicBranch(model: ClinicBranchModel): ClinicBranchModel {
    // find or create
    val dbModel = ClinicBranchModel.findOrCreate(this, model.id)

    //cache transform
    model.cacheTransform?.invoke()

    // set values
    dbModel.apply {
        address = model.address
        tag = model.tag
        imageUrl = model.imageUrl
        clinicId = model.clinicId
        name = model.name

        city = model.city?.cacheOrNullIn(this@copyClinicBranch)
    }

    return dbModel
}

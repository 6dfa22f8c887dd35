/*
 * Merges clinic groups and program clinic groups onto stored rows by id after running
 * cacheTransform. Name, image, description and both nested lists keep their stored values when the
 * input leaves them null. A clinic group's clinic count and address are derived from its
 * locations.
 */
package app.cache

import io.realm.Realm
import io.realm.RealmList
import me.ondoc.data.models.ClinicGroupModel
import me.ondoc.data.models.LocationModel
import me.ondoc.data.models.ProgramClinicGroupModel
import me.ondoc.data.models.SpecializationModel

internal fun Realm.copyClinicGroup(model: ClinicGroupModel): ClinicGroupModel {
    // find or create
    val dbModel = ClinicGroupModel.findOrCreate(this, model.id)

    //cache transform
    model.cacheTransform()

    // set values
    dbModel.apply {
        name = model.name ?: name
        image = model.image?.cacheOrNullIn(this@copyClinicGroup) ?: image
        description = model.description ?: description

        if (model.locations != null) {
            val newList = RealmList<LocationModel>()

            model.locations?.forEach {
                newList.add(it.cacheIn(this@copyClinicGroup))
            }

            // The clinic count is then read from the stored list. A null input therefore keeps the
            // old count alongside the kept list, and an empty input gives 0.
            locations = newList
        }

        //clinic count
        clinicsCount = this.locations?.size ?: 0

        // address from the first location
        if (model.locations?.isEmpty() == false) {
            // The address joins the first location's city name and address with a comma, each
            // empty when missing; for example, no city and address "Main 5" gives ", Main 5". Null
            // or empty incoming locations leave the stored address unchanged.
            model.locations?.let {
                address = "${it[0]?.city?.name ?: ""}, ${it[0]?.address ?: ""}"
            }
        }
    }

    return dbModel
}

internal fun Realm.copyProgramClinicGroup(model: ProgramClinicGroupModel): ProgramClinicGroupModel {
    // find or create
    val dbModel = ProgramClinicGroupModel.findOrCreate(this, model.id)

    //cache transform
    model.cacheTransform()

    // set values
    dbModel.apply {
        // A null clinic group clears the stored link, unlike the rule for the specialization list
        // below, where null keeps the old list.
        clinicGroup = model.clinicGroup?.cacheOrNullIn(this@copyProgramClinicGroup)
        programId = model.programId
        if (model.doctorSpecializations != null) {
            val newList = RealmList<SpecializationModel>()

            model.doctorSpecializations?.forEach {
                newList.add(it.cacheIn(this@copyProgramClinicGroup))
            }

            doctorSpecializations = newList
        }

    }

    return dbModel
}

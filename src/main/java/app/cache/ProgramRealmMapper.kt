/*
 * Merges programs onto stored rows by id and adds program option rows. copyProgram deletes every
 * option row for the program, so its options must be copied with copyProgramOptions after the
 * program, or they are lost. copyProgramOptions never looks up an existing row and adds a new one
 * on each call. Both functions write to Realm and must run inside a write transaction.
 */
package app.cache

import io.realm.Realm
import io.realm.RealmList
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.ProgramModel
import me.ondoc.data.models.ProgramOptionsModel
import me.ondoc.data.models.ProgramServiceModel

internal fun Realm.copyProgram(model: ProgramModel): ProgramModel {
    // find or create
    val dbModel = ProgramModel.findOrCreate(this, model.id)

    //cache transform
    model.cacheTransform()

    //set values
    dbModel.apply {
        name = model.name
        description = model.description
        shortDescription = model.shortDescription
        // Only isActivated keeps its stored value when the input is null; the other scalar fields
        // are overwritten.
        isActivated = model.isActivated ?: isActivated
        canBuyCertificate = model.canBuyCertificate
        image = model.image?.cacheOrNullIn(this@copyProgram)
        clinicId = model.clinicId
        rules = model.rules

        // Null files or services leave the stored lists as they were, while empty ones clear them.
        if (model.files != null) {
            val newList = RealmList<FileModel>()

            model.files?.forEach {
                newList.add(it.cacheIn(this@copyProgram))
            }

            files = newList
        }

        if (model.services != null) {
            val newList = RealmList<ProgramServiceModel>()

            model.services?.forEach {
                newList.add(it.cacheIn(this@copyProgram))
            }

            services = newList
        }

        // Consultation types are always replaced, with an empty list when the input has none.
        consultationTypes = RealmList<String>().also {
            model.consultationTypes?.let(it::addAll)
        }

        where(ProgramOptionsModel.clazz)
            .equalTo("programId", model.id)
            .findAll()
            .deleteAllFromRealm()
    }

    return dbModel
}

internal fun Realm.copyProgramOptions(model: ProgramOptionsModel): ProgramOptionsModel {
    // create
    val dbModel = createObject(ProgramOptionsModel.clazz)

    //cache transform
    model.cacheTransform()

    // set values
    dbModel.apply {
        // The id is set after creation because the row comes from createObject rather than a
        // lookup by id.
        id = model.id
        type = model.type
        doctorSpecialization = model.doctorSpecialization?.cacheOrNullIn(this@copyProgramOptions)
        doctorCategory = model.doctorCategory?.cacheOrNullIn(this@copyProgramOptions)
        count = model.count
        programId = model.programId
        isVideoSupported = model.isVideoSupported
        isChatSupported = model.isChatSupported
    }

    return dbModel
}

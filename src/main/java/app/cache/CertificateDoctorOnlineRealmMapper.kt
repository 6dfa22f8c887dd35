/*
 * Merges a doctor-online certificate onto the stored row for its id after running cacheTransform,
 * overwriting every field, so a null clinic group in the input clears the stored link.
 */
package app.cache

import io.realm.Realm
import me.ondoc.data.models.CertificateDoctorOnlineModel

internal fun Realm.copyCertificateDoctorOnline(model: CertificateDoctorOnlineModel): CertificateDoctorOnlineModel {
    //find or create
    val dbModel = CertificateDoctorOnlineModel.findOrCreate(this, model.id)

    //cache transform
    model.cacheTransform()

    //set values
    dbModel.apply {
        clinicGroup = model.clinicGroup?.cacheOrNullIn(this@copyCertificateDoctorOnline)
        expiredTime = model.expiredTime
        programId = model.programId
        number = model.number
        hasUncompletedActivation = model.hasUncompletedActivation
    }

    return dbModel
}

package app.cache

import io.realm.Realm
import me.ondoc.data.models.InsuranceActivatedProgramModel
import me.ondoc.data.models.InsuranceCertificateModel
import me.ondoc.data.models.InsuranceProgramModel

// Insurance records replace the cached row with the same id, with the objects they link to.

internal fun Realm.copyInsuranceProgram(model: InsuranceProgramModel): InsuranceProgramModel = copyToRealmOrUpdate(model)

internal fun Realm.copyInsuranceCertificate(model: InsuranceCertificateModel): InsuranceCertificateModel = copyToRealmOrUpdate(model)

internal fun Realm.copyInsuranceActivatedProgram(model: InsuranceActivatedProgramModel): InsuranceActivatedProgramModel =
    copyToRealmOrUpdate(model)

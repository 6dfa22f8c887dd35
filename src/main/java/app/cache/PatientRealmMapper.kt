/*
 * Merges a patient profile onto the stored row for its id, running cacheTransform first only when
 * that nullable function is set. Every field is overwritten by the input, so a null photo or city
 * clears the stored link. The fields are set independently, so their order does not matter.
 */
package app.cache

import io.realm.Realm
import me.ondoc.data.models.PatientModel

// copy patient model to db
internal fun Realm.copyPatient(model: PatientModel): PatientModel {
    // find or create
    val dbModel = PatientModel.findOrCreate(this, model.id)

    //cache transform
    model.cacheTransform?.invoke()

    // set values
    dbModel.apply {
        email = model.email
        phone = model.phone
        name = model.name
        surname = model.surname
        patronymic = model.patronymic
        photo = model.photo?.cacheOrNullIn(this@copyPatient)
        sex = model.sex
        barCode = model.barCode
        city = model.city?.cacheOrNullIn(this@copyPatient)
        twoFactorAuth = model.twoFactorAuth
        isEmailVerified = model.isEmailVerified
        // This is the only field that keeps its stored value when the input is null.
        isPhoneVerified = model.isPhoneVerified ?: isPhoneVerified
        isForcedPasswordChange = model.isForcedPasswordChange
        isProfileVerifiedByPatient = model.isProfileVerifiedByPatient
        isShowNewFeaturesSubscriptionPopup = model.isShowNewFeaturesSubscriptionPopup
        birthday = model.birthday
        healthStatus = model.healthStatus
        bloodType = model.bloodType
        rhFactor = model.rhFactor
        dmsName = model.dmsName
        dmsNumber = model.dmsNumber
        omsName = model.omsName
        omsNumber = model.omsNumber
        taxIdentificationNumber = model.taxIdentificationNumber

        frozen = model.frozen
        freezeAfterMonths = model.freezeAfterMonths
    }

    return dbModel
}

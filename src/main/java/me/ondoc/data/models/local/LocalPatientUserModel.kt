/*
 * Carries the patient's profile between the edit screen and the server. copyFromDatabaseModel
 * fills the fields from a PatientModel, the screen edits them, and toRequestModel turns them into
 * an UpdatePatientRequestModel. Nested objects are flattened: the city becomes an id and a name,
 * and the photo becomes a LocalFileModel. The birthday string is parsed into millis on the way in
 * and formatted back with DateTimeHelper on the way out.
 */
package me.ondoc.data.models.local

import android.net.Uri
import app.datetime.DateTimeHelper
import me.ondoc.data.models.PatientModel
import me.ondoc.data.models.UpdatePatientRequestModel
import java.io.Serializable

/**
 * The patient's profile as the edit screen holds it. birthday is in millis; city is the city id
 * and cityName its shown name; fileUri is a newly picked photo not yet uploaded.
 */
class LocalPatientUserModel : Serializable {
    var name: String? = null
    var surname: String? = null
    var patronymic: String? = null
    /**
     * sex, bloodType and rhFactor keep the server's integer codes unchanged in both directions.
     */
    var sex: Int? = null
    var birthday: Long? = null
    var bloodType: Int? = null
    var rhFactor: Int? = null
    var omsName: String? = null
    var omsNumber: String? = null
    var dmsName: String? = null
    var dmsNumber: String? = null
    var taxIdentificationNumber: String? = null
    var city: Long? = null
    var cityName: String? = null
    var photo: LocalFileModel? = null

    /**
     * The JVM transient marker keeps the Uri out of Java serialization, so fileUri is null on any
     * copy restored from saved state.
     */
    @Transient
    var fileUri: Uri? = null

    fun copyFromDatabaseModel(model: PatientModel?) {
        // A null model leaves every field as it was, so earlier edits survive.
        if (model == null) return
        name = model.name
        surname = model.surname
        patronymic = model.patronymic
        sex = model.sex
        // If parseIsoDate yields null for the model's birthday string, the birthday becomes null
        // rather than keeping an earlier value.
        birthday = DateTimeHelper.parseIsoDate(model.birthday)?.time
        bloodType = model.bloodType
        rhFactor = model.rhFactor
        omsName = model.omsName
        omsNumber = model.omsNumber
        dmsName = model.dmsName
        dmsNumber = model.dmsNumber
        taxIdentificationNumber = model.taxIdentificationNumber
        // A model without a city clears both city and cityName.
        city = model.city?.id
        cityName = model.city?.name
        photo = model.photo?.let { LocalFileModel(it) }
    }

    /**
     * Only photo's file id goes into the request and fileUri is not read here, so a picture that
     * is picked but not uploaded does not reach the server through this call.
     */
    fun toRequestModel() = UpdatePatientRequestModel(
        photo = photo?.id,
        name = name,
        surname = surname,
        patronymic = patronymic,
        city = city,
        sex = sex,
        birthday = DateTimeHelper.formatDateMillis(birthday),
        bloodType = bloodType,
        rhFactor = rhFactor,
        omsNumber = omsNumber,
        omsName = omsName,
        dmsNumber = dmsNumber,
        dmsName = dmsName,
        taxIdentificationNumber = taxIdentificationNumber,
    )
}

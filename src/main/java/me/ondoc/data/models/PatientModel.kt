/*
 * Stores a patient's profile as a Realm object that Gson builds from JSON through the companion's
 * fromJson. Identity and contact fields override UserModel, while the medical, insurance and
 * status fields belong to this class alone. Both cache overloads throw IllegalStateException, so
 * this model cannot be cached through them. getFullName and hasValidPersonalData derive their
 * results from the name fields and birthday.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmObject
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2
import me.ondoc.data.api.GsonProvider
import com.google.gson.annotations.SerializedName

open class PatientModel : RealmObject(), f_2, v_2, UserModel {

    companion object : p0_2<PatientModel> {

        override val clazz: Class<PatientModel>
            get() = PatientModel::class.java

        /**
         * Uses the shared Gson instance with clazz as the target type.
         */
        fun fromJson(json: String): PatientModel {
            return GsonProvider.gson.fromJson(json, clazz)
        }
    }

    override var id: Long = -1L

    override var name: String? = null

    override var surname: String? = null

    override var patronymic: String? = null

    override var sex: Int? = null

    open var birthday: String? = null

    open var healthStatus: Int? = null

    open var bloodType: Int? = null

    open var rhFactor: Int? = null

    override var email: String? = null

    override var phone: Long? = null

    override var isForcedPasswordChange: Boolean? = false

    override var photo: FileModel? = null

    open var city: CityModel? = null

    open var dmsName: String? = null

    open var dmsNumber: String? = null

    open var omsName: String? = null

    open var omsNumber: String? = null

    open var freezeAfterMonths: Int? = null

    open var barCode: String? = null

    open var taxIdentificationNumber: String? = null

    override var twoFactorAuth: Boolean? = null

    /**
     * Read from the JSON key isFrozen, so a missing key leaves it false.
     */
    @SerializedName(value = "isFrozen")
    open var frozen = false

    override var isEmailVerified: Boolean? = null

    override var isPhoneVerified: Boolean? = null

    override var isProfileVerifiedByPatient: Boolean? = false

    open var isShowNewFeaturesSubscriptionPopup: Boolean = true

    override fun cache(realm: Realm): f_2 {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, юзеров кешируешь!")
    }

    override fun cache(): f_2 {
        throw IllegalStateException("Неправильно ты, Дядя Фёдор, юзеров кешируешь!")
    }

    /**
     * Adds a space only when the buffer already holds text, and skips null or empty parts, so no
     * leading or doubled spaces appear.
     */
    private fun appendPartOfName(buffer: StringBuffer, partOfName: String?): StringBuffer {
        if (!partOfName.isNullOrEmpty()) {
            if (buffer.length > 0) {
                buffer.append(" ")
            }
            buffer.append(partOfName)
        }
        return buffer
    }

    /**
     * Joins surname, name and patronymic in that order, so Ivanov, null and Petrovich give "Ivanov
     * Petrovich", and all empty gives an empty string.
     */
    fun getFullName(): String {
        val sb = StringBuffer()

        appendPartOfName(sb, surname)
        appendPartOfName(sb, name)
        appendPartOfName(sb, patronymic)

        return sb.toString()
    }

    fun hasValidPersonalData(): Boolean {
        return !name.isNullOrEmpty() && !surname.isNullOrEmpty() && !birthday.isNullOrEmpty()
    }
}

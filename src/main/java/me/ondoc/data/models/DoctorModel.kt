/*
 * Realm-stored doctor profile keyed by id, with many optional fields left null until filled. The
 * constructor sets a few defaults and installs a cacheTransform closure that prepares the object
 * for storage. That closure turns empty lists into null and clears affiliates on each clinic. It
 * also joins the ignored nearestWorkingDates into the stored workingDates string and copies id
 * onto prices and services. hasExtraInfo checks the same optional fields, while both cache
 * overloads throw, so this type cannot be cached through them.
 */
package me.ondoc.data.models

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.f_2
import io.realm.p0_2
import io.realm.v_2

open class DoctorModel: RealmObject, v_2, f_2, UserModel, ModerationStatusModel {

    @PrimaryKey
    override var id: Long = -1
    override var phone: Long? = null
    override var name: String? = null
    override var surname: String? = null
    override var patronymic: String? = null
    override var photo: FileModel? = null
    override var twoFactorAuth: Boolean? = null
    override var sex: Int? = null
    override var email: String? = null

    open var doctorVisitPrice: Int? = null
    open var clinics: RealmList<ClinicModel>? = null
    open var trainings: RealmList<TrainingModel>? = null
    open var specializations: RealmList<SpecializationModel>? = null
    /**
     * Ignored by Realm, so this list is never stored itself; its content survives only as
     * workingDates after cacheTransform runs.
     */
    @Ignore
    private var nearestWorkingDates: List<String>? = null
    /**
     * Comma-joined form of nearestWorkingDates, for example ["a","b"] becomes "a,b"; set to null
     * when that list is null or empty.
     */
    open var workingDates: String? = null // Caching nearestWorkingDates.

    open var videos: RealmList<DoctorVideoModel>? = null
    open var categories: RealmList<CategoryModel>? = null
    open var features: RealmList<FeatureModel>? = null
    open var commonPublications: RealmList<PublicationModel>? = null
    open var sciencePublications: RealmList<PublicationModel>? = null
    open var portfolio: RealmList<FileModel>? = null
    open var city: CityModel? = null
    open var isOnline: Boolean? = null
    open var isAppointmentAllowed: Boolean? = null
    open var isMadeWannaSeeRequest: Boolean? = null
    open var isPatientAllowedEdit: Boolean? = null
    open var isInstantChatEnabled: Boolean? = null
    open var isFavorite: Boolean? = null
    open var community: String? = null
    open var communityHTML: String? = null
    var appointmentDescription: String? = null
    override var status: String? = null
    open var services: DoctorServiceModel? = null
    open var prices: DoctorServicePriceModel? = null
    open var workExperience: String? = null
    open var workExperienceHTML: String? = null
    open var descriptionHTML: String? = null
    open var experience: Int? = null
    open var trainingsCount: Int? = null
    open var hasAccount: Boolean? = null
    open var sciencePublicationsCount: Int? = null
    open var education: String? = null
    open var educationHTML: String? = null
    open var isWorkWithUs: Boolean? = null
    override var isForcedPasswordChange: Boolean? = null
    var patientInfo: PatientInfoModel? = null

    override var isPhoneVerified: Boolean? = null
    override var isEmailVerified: Boolean? = null
    override var isProfileVerifiedByPatient: Boolean? = null
    open var isAllowSendReview: Boolean? = null

    open var isOnlineEnabled: Boolean = false
    open var isVideoServiceRequested: Boolean = false
    open var isChatServiceRequested: Boolean = false

    /**
     * New instances start offline, with a forced password change and not verified by a patient.
     */
    constructor() {
        isOnline = false
        isForcedPasswordChange = true
        isProfileVerifiedByPatient = false

        // Prepares the model for caching: empty collections become null, dates are joined.
        cacheTransform = {
            if (clinics?.isNotEmpty() == true) {
                // Affiliates are cleared on every clinic, so they are not written along with the
                // doctor.
                clinics?.forEach { it.affiliates = null }
            } else clinics = null

            if (features.isNullOrEmpty()) features = null
            if (categories.isNullOrEmpty()) categories = null
            if (specializations.isNullOrEmpty()) specializations = null

            if (commonPublications.isNullOrEmpty()) commonPublications = null
            if (sciencePublications.isNullOrEmpty()) sciencePublications = null

            if (trainings.isNullOrEmpty()) trainings = null
            if (portfolio.isNullOrEmpty()) portfolio = null

            this.workingDates = if (nearestWorkingDates.isNullOrEmpty()) null else nearestWorkingDates?.joinToString(",")

            prices?.id = id
            services?.id = id
        }
    }

    /**
     * True if any optional content is present. With showExperience false, a doctor with only
     * workExperience set gives false. Portfolio counts only files whose type is "image".
     */
    fun hasExtraInfo(showExperience: Boolean = false): Boolean = descriptionHTML.isNullOrEmpty()
            .not() || education.isNullOrEmpty().not() || (showExperience && workExperience.isNullOrEmpty().not())
            || community.isNullOrEmpty().not() || portfolio?.filter { it.type == "image" }?.isNotEmpty() == true
            || commonPublications?.isNotEmpty() == true

    /**
     * Assigned once in the constructor and final, so subclasses cannot replace the preparation
     * step.
     */
    final override val cacheTransform: () -> Unit

    /**
     * Always throws IllegalStateException with a fixed message, so a doctor can never be cached
     * through this overload.
     */
    override fun cache(realm: Realm): f_2 = throw IllegalStateException("\u041d\u0435\u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u043e \u0442\u044b, \u0414\u044f\u0434\u044f \u0424\u0451\u0434\u043e\u0440, \u0434\u043e\u043a\u0442\u043e\u0440\u043e\u0432 \u043a\u0435\u0448\u0438\u0440\u0443\u0435\u0448\u044c!")

    /**
     * Throws the same exception as the Realm overload, so neither cache entry point returns.
     */
    override open fun cache(): f_2 = throw IllegalStateException("\u041d\u0435\u043f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u043e \u0442\u044b, \u0414\u044f\u0434\u044f \u0424\u0451\u0434\u043e\u0440, \u0434\u043e\u043a\u0442\u043e\u0440\u043e\u0432 \u043a\u0435\u0448\u0438\u0440\u0443\u0435\u0448\u044c!")

    /**
     * The companion exposes the DoctorModel class object as clazz.
     */
    companion object : p0_2<DoctorModel> {
        override val clazz: Class<DoctorModel> = DoctorModel::class.java
    }

}

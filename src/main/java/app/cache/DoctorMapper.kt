/*
 * Merges a doctor model into the doctor's Realm record, found through DoctorModel.findOrCreate by
 * id, and returns that record. Fields are written in three ways. Plain assignment lets a null from
 * the incoming model erase the cached value. An elvis fallback keeps whatever the record already
 * held when the incoming value is null. List fields are replaced wholesale, but only when the
 * incoming list is non-null. Nested models and list items pass through ModelCacher, so the record
 * links to cached copies. cacheTransform runs on the incoming model before any field is read.
 */
package app.cache

import io.realm.RealmList
import io.realm.Realm

import me.ondoc.data.models.CategoryModel
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DoctorModel
import me.ondoc.data.models.DoctorVideoModel
import me.ondoc.data.models.FeatureModel
import me.ondoc.data.models.FileModel
import me.ondoc.data.models.PublicationModel
import me.ondoc.data.models.SpecializationModel
import me.ondoc.data.models.TrainingModel

object DoctorMapper {

    /**
     * A partial payload merges unevenly. For example, a response carrying only id and name leaves
     * isFavorite, prices and clinics as they were. The same response clears photo, experience and
     * patientInfo, because those fields are assigned directly.
     */
    fun copyDoctorToRealm(realm: Realm,
            model: DoctorModel): DoctorModel {
       val realmModel = DoctorModel.findOrCreate(realm, model.id)
       model.cacheTransform()
       realmModel.email = model.email
       realmModel.phone = model.phone
       realmModel.name = model.name
       realmModel.surname = model.surname
       realmModel.patronymic = model.patronymic
       realmModel.photo = ModelCacher.cacheOrNullIn(realm, model.photo)
       realmModel.sex = model.sex
       realmModel.appointmentDescription = model.appointmentDescription
       // City keeps the cached link whenever cacheOrNullIn returns null, whatever caused that
       // null. The other elvis-guarded links below behave the same way.
       realmModel.city = ModelCacher.cacheOrNullIn(realm, model.city) ?: realmModel.city
       realmModel.isOnline = model.isOnline
       realmModel.twoFactorAuth = model.twoFactorAuth
       realmModel.isEmailVerified = model.isEmailVerified
       realmModel.isPhoneVerified = model.isPhoneVerified
       realmModel.isForcedPasswordChange = model.isForcedPasswordChange
       realmModel.isFavorite = model.isFavorite ?: realmModel.isFavorite
       realmModel.doctorVisitPrice = model.doctorVisitPrice ?: realmModel.doctorVisitPrice
       realmModel.experience = model.experience
       realmModel.trainingsCount = model.trainingsCount ?: realmModel.trainingsCount
       realmModel.sciencePublicationsCount = model.sciencePublicationsCount ?: realmModel.sciencePublicationsCount
       realmModel.descriptionHTML = model.descriptionHTML ?: realmModel.descriptionHTML
       realmModel.education = model.education ?: realmModel.education
       realmModel.workExperience = model.workExperience ?: realmModel.workExperience
       realmModel.community = model.community ?: realmModel.community
       realmModel.educationHTML = model.educationHTML ?: realmModel.educationHTML
       realmModel.workExperienceHTML = model.workExperienceHTML ?: realmModel.workExperienceHTML
       realmModel.communityHTML = model.communityHTML ?: realmModel.communityHTML
       // Each list block follows the same rule. A null list is skipped entirely, while an empty
       // one replaces the cached list with an empty RealmList, so an explicit empty list is what
       // clears cached clinics. Items are cached and added in incoming order, and duplicates are
       // kept as they arrive.
       if (model.clinics != null) {
           realmModel.clinics = RealmList<ClinicModel>().apply {
               model.clinics?.forEach { clinic ->
                   add(ModelCacher.cacheModel(realm, clinic))
               }
           }
       }
       if (model.features != null) {
           realmModel.features = RealmList<FeatureModel>().apply {
               model.features?.forEach { feature ->
                   add(ModelCacher.cacheModel(realm, feature))
               }
           }
       }
       if (model.categories != null) {
           realmModel.categories = RealmList<CategoryModel>().apply {
               model.categories?.forEach { category ->
                   add(ModelCacher.cacheModel(realm, category))
               }
           }
       }
       if (model.specializations != null) {
           realmModel.specializations = RealmList<SpecializationModel>().apply {
               model.specializations?.forEach { specialization ->
                   add(ModelCacher.cacheModel(realm, specialization))
               }
           }
       }
       if (model.commonPublications != null) {
           realmModel.commonPublications = RealmList<PublicationModel>().apply {
               model.commonPublications?.forEach { publication ->
                   add(ModelCacher.cacheModel(realm, publication))
               }
           }
       }
       // Common and science publications go into separate lists of the same type.
       // sciencePublicationsCount above is copied on its own and is not derived from this list's
       // size.
       if (model.sciencePublications != null) {
           realmModel.sciencePublications = RealmList<PublicationModel>().apply {
               model.sciencePublications?.forEach { publication ->
                   add(ModelCacher.cacheModel(realm, publication))
               }
           }
       }
       if (model.trainings != null) {
           realmModel.trainings = RealmList<TrainingModel>().apply {
               model.trainings?.forEach { training ->
                   add(ModelCacher.cacheModel(realm, training))
               }
           }
       }
       if (model.portfolio != null) {
           realmModel.portfolio = RealmList<FileModel>().apply {
               model.portfolio?.forEach { portfolio ->
                   add(ModelCacher.cacheModel(realm, portfolio))
               }
           }
       }
       if (model.videos != null) {
           realmModel.videos = RealmList<DoctorVideoModel>().apply {
               model.videos?.forEach { video ->
                   add(ModelCacher.cacheModel(realm, video))
               }
           }
       }
       // A null flag keeps the stored value, so one of these flags is turned off only by an
       // explicit false.
       realmModel.isWorkWithUs = model.isWorkWithUs ?: realmModel.isWorkWithUs
       realmModel.isAllowSendReview = model.isAllowSendReview ?: realmModel.isAllowSendReview
       realmModel.isAppointmentAllowed = model.isAppointmentAllowed ?: realmModel.isAppointmentAllowed
       realmModel.isPatientAllowedEdit = model.isPatientAllowedEdit ?: realmModel.isPatientAllowedEdit
       realmModel.isMadeWannaSeeRequest = model.isMadeWannaSeeRequest ?: realmModel.isMadeWannaSeeRequest
       // services and prices are single linked models, not lists, and they follow the fallback
       // rule. patientInfo just below has no fallback, so a null clears it.
       realmModel.services = ModelCacher.cacheOrNullIn(realm, model.services) ?: realmModel.services
       realmModel.prices = ModelCacher.cacheOrNullIn(realm, model.prices) ?: realmModel.prices
       realmModel.patientInfo = ModelCacher.cacheOrNullIn(realm, model.patientInfo)
       realmModel.workingDates = model.workingDates ?: realmModel.workingDates
       // These two request flags, and isOnlineEnabled below, have no fallback and take the
       // incoming value on every call.
       realmModel.isChatServiceRequested = model.isChatServiceRequested
       realmModel.isVideoServiceRequested = model.isVideoServiceRequested
       realmModel.isInstantChatEnabled = model.isInstantChatEnabled ?: realmModel.isInstantChatEnabled
       realmModel.isOnlineEnabled = model.isOnlineEnabled
       realmModel.status = model.status ?: realmModel.status
       realmModel.hasAccount = model.hasAccount ?: realmModel.hasAccount
       return realmModel
   }

}

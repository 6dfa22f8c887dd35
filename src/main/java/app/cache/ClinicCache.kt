/*
 * Merges an incoming ClinicModel into the record that ClinicModel.findOrCreate returns for the
 * same id, working against the receiver Realm. The model's cacheTransform runs first, and then
 * each field is merged. Plain assignments overwrite even with null. Fields written as `?: field`
 * keep the stored value when the incoming one is null. Child lists are rebuilt only when the
 * incoming list is non-null. Nested models go through cacheModel or cacheOrNullIn before they are
 * linked.
 */
package app.cache

import io.realm.RealmList
import io.realm.Realm

import me.ondoc.data.models.CampaignModel
import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.DirectionModel
import me.ondoc.data.models.FeatureModel
import me.ondoc.data.models.PriceListModel

fun Realm.copyClinic(model: ClinicModel) =
        ClinicModel.findOrCreate(this, model.id).apply {

            // This runs before any field of the model is read, so every copy below sees the model
            // as it is after its transform.
            model.cacheTransform()

            name = model.name
            image = cacheOrNullIn(model.image)
            backgroundImage = cacheOrNullIn(model.backgroundImage)
            descriptionHTML = model.descriptionHTML ?: descriptionHTML
            site = model.site ?: site
            workDays = model.workDays
            // `let` always assigns, so this overwrites exactly like a plain assignment, a false
            // incoming value included.
            model.isAllowAppointment.let { isAllowAppointment = it }
            // When completeModel is set, phone is overwritten even with null; otherwise a null
            // incoming phone leaves the stored number in place.
            if (model.completeModel) phone = model.phone else phone = model.phone ?: phone
            location = cacheOrNullIn(model.location)
            // A null list leaves the stored affiliates untouched; a non-null one, even an empty
            // one, replaces the whole list with freshly cached entries.
            if (model.affiliates != null) {
                affiliates = RealmList<ClinicModel>().apply {
                    model.affiliates?.forEach {
                        add(cacheModel(it))
                    }
                }
            }
            doctorsCount = model.doctorsCount ?: doctorsCount
            // Features, directions and the price list follow the same rule as affiliates: null
            // keeps the stored list, and non-null replaces it.
            if (model.features != null) {
                features = RealmList<FeatureModel>().apply {
                    model.features?.forEach {
                        add(cacheModel(it))
                    }
                }
            }
            if (model.directions != null) {
                directions = RealmList<DirectionModel>().apply {
                    model.directions?.forEach {
                        add(cacheModel(it))
                    }
                }
            }
            if (model.priceList != null) {
                priceList = RealmList<PriceListModel>().apply {
                    model.priceList?.forEach {
                        add(cacheModel(it))
                    }
                }
            }
            if (model.campaigns != null) {
                campaigns = RealmList<CampaignModel>().apply {
                    // Each campaign's index is set to its position in the incoming list before it
                    // is cached, so the first campaign gets 0 and the third gets 2.
                    model.campaigns?.forEachIndexed { index, campaignModel ->
                        campaignModel.index = index
                        add(cacheModel(campaignModel))
                    }
                }
            }
            isEnabledDraneLioDoctor = model.isEnabledDraneLioDoctor ?: isEnabledDraneLioDoctor
            // If cacheOrNullIn yields null, the stored clinic group is kept.
            clinicGroup = cacheOrNullIn(model.clinicGroup) ?: clinicGroup
            chatAllowedUsers = model.chatAllowedUsers ?: chatAllowedUsers
            isWorkWithUs = model.isWorkWithUs ?: isWorkWithUs
            // Unlike the neighbouring flags, a null isCashback resets the stored value to false
            // instead of keeping it.
            isCashback = model.isCashback ?: false
            isShowPriceList = model.isShowPriceList ?: isShowPriceList
            isAllowCallback = model.isAllowCallback ?: isAllowCallback
            isAllowSendReview = model.isAllowSendReview ?: isAllowSendReview
            isPatientAllowedEdit = model.isPatientAllowedEdit ?: isPatientAllowedEdit
            isMadeWannaSeeRequest = model.isMadeWannaSeeRequest ?: isMadeWannaSeeRequest
            isPolisOmsEnabled = model.isPolisOmsEnabled ?: isPolisOmsEnabled
            isFavorite = model.isFavorite ?: isFavorite
            isAppointmentVideoEnabled = model.isAppointmentVideoEnabled ?: isAppointmentVideoEnabled
            isAppointmentChatEnabled = model.isAppointmentChatEnabled ?: isAppointmentChatEnabled
            isAppointmentDoctorVisitEnabled = model.isAppointmentDoctorVisitEnabled ?: isAppointmentDoctorVisitEnabled
            isAppointmentCabinetVisitEnabled = model.isAppointmentCabinetVisitEnabled ?: isAppointmentCabinetVisitEnabled
            isOpinionEnabled = model.isOpinionEnabled ?: isOpinionEnabled
            // As with clinicGroup, a null result from cacheOrNullIn keeps the stored user
            // relations and services.
            userRelations = cacheOrNullIn(model.userRelations) ?: userRelations
            services = cacheOrNullIn(model.services) ?: services
            status = model.status ?: status
            newCampaignCount = model.newCampaignCount ?: newCampaignCount
        }

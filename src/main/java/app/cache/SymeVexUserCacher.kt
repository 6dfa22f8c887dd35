/*
 * Merges an incoming user onto the Realm record with its id. The nested profile and account are
 * cached in the caller's realm, while the access levels and status keep their stored value when
 * the incoming one is null. Every in-progress flag is overwritten with the incoming value.
 */
package app.cache

import app.cache.ModelCacher.cacheOrNullIn
import io.realm.Realm

import me.ondoc.data.models.SymeVexUserModel

object SymeVexUserCacher {

    fun cacheSymeVexUser(
        realm: Realm,
        model: SymeVexUserModel
    ): SymeVexUserModel {
        val cachedUsers = SymeVexUserModel.findOrCreate(realm, model.id)
        cachedUsers.apply {
            model.cacheTransform()
            // A null profile or account keeps the stored reference instead of clearing it; a
            // non-null one is cached first and its managed copy is stored.
            profile = model.profile?.let {
                cacheOrNullIn(realm, it)
            } ?: profile
            account = model.account?.let {
                cacheOrNullIn(realm, it)
            } ?: account
            medicalDataAccessLevel = model.medicalDataAccessLevel
                ?: medicalDataAccessLevel
            // The in-progress flags have no fallback, so each one always takes the incoming
            // model's value.
            isMedicalDataAccessInProgress = model.isMedicalDataAccessInProgress
            medicamentsAccessLevel = model.medicamentsAccessLevel
                ?: medicamentsAccessLevel
            isMedicamentsAccessInProgress = model.isMedicamentsAccessInProgress
            eventsAccessLevel = model.eventsAccessLevel
                ?: eventsAccessLevel
            isEventsAccessInProgress = model.isEventsAccessInProgress
            financesAccessLevel = model.financesAccessLevel
                ?: financesAccessLevel
            loyaltyAccessLevel = model.loyaltyAccessLevel
                ?: loyaltyAccessLevel
            loyaltyAccessInProgress = model.loyaltyAccessInProgress
            isFinancesAccessInProgress = model.isFinancesAccessInProgress
            chatAccessLevel = model.chatAccessLevel
                ?: chatAccessLevel
            isChatsAccessInProgress = model.isChatsAccessInProgress
            doctorsAndClinicsAccessLevel = model.doctorsAndClinicsAccessLevel
                ?: doctorsAndClinicsAccessLevel
            isDoctorsAndClinicsAccessInProgress = model.isDoctorsAndClinicsAccessInProgress
            // status also keeps the stored value when the incoming one is null.
            status = model.status
                ?: status
        }
        return cachedUsers
    }
}

/*
 * Exposes four values from AppInjector.appComponent as top-level properties, and again through the
 * DependencyAccess object under many names. Each top-level getter holds nothing of its own and
 * reads the component on every access. Each member of the object forwards to one of the four get
 * functions, which read those properties. Pick an accessor by its return type: eventTracker, for
 * example, returns the component's preferences as a KeyValueStorage.
 */
package app.bootstrap

import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import chat2.PatientClinicsApi
import me.ondoc.patient.data.PatientEndpoints

val eventTracker: KeyValueStorage
    get() {
        return AppInjector.appComponent.preferences
    }

val patientEndpoints: PatientEndpoints
    get() {
        return AppInjector.appComponent.patientEndpoints
    }

/**
 * Returns the component's lifecycleTracker as a SubscriptionManager; every alias in the last group
 * of the object ends here.
 */
val sessionStore: SubscriptionManager
    get() {
        return AppInjector.appComponent.lifecycleTracker
    }

/**
 * Returns the component's mainNavigation as a PatientClinicsApi; every alias in the middle group
 * of the object ends here.
 */
val settingsStore: PatientClinicsApi
    get() {
        return AppInjector.appComponent.mainNavigation
    }

/**
 * The same values for callers that reach them Java-style, under the names they use.
 */
object DependencyAccess {

    /**
     * Uses the fully qualified name because, inside this object, a bare eventTracker would resolve
     * to the member property, which calls back into this function.
     */
    fun getEventTracker(): KeyValueStorage = app.bootstrap.eventTracker

    fun getPatientEndpoints(): PatientEndpoints = app.bootstrap.patientEndpoints

    fun getSessionStore(): SubscriptionManager = app.bootstrap.sessionStore

    fun getSettingsStore(): PatientClinicsApi = app.bootstrap.settingsStore

    // The other names callers use for the same four values.
    @get:JvmName("eventTrackerValue") val eventTracker get() = getEventTracker()
    fun eventTracker() = getEventTracker()
    @get:JvmName("patientEndpointsValue") val patientEndpoints get() = getPatientEndpoints()
    fun patientEndpoints() = getPatientEndpoints()

    @get:JvmName("settingsStoreValue") val settingsStore get() = getSettingsStore()
    fun settingsStore() = getSettingsStore()
    fun getUsecases() = getSettingsStore()
    fun usecases() = getSettingsStore()
    fun patientUsecases() = getSettingsStore()
    fun getUnauthorizedUsecases() = getSettingsStore()
    @get:JvmName("patientClinicsApiValue") val patientClinicsApi get() = getSettingsStore()
    fun patientClinicsApi() = getSettingsStore()
    fun getPatientClinicsApi() = getSettingsStore()
    val patientClinicsUseCases get() = getSettingsStore()
    val apiClient get() = getSettingsStore()
    val userManager get() = getSettingsStore()
    fun eventsRepository() = getSettingsStore()
    fun ioScheduler() = getSettingsStore()
    fun io() = getSettingsStore()

    @get:JvmName("sessionStoreValue") val sessionStore get() = getSessionStore()
    fun sessionStore() = getSessionStore()
    fun getProcessor() = getSessionStore()
    fun processor() = getSessionStore()
    @get:JvmName("subscriptionManagerValue") val subscriptionManager get() = getSessionStore()
    fun subscriptionManager() = getSessionStore()
    fun getSubscriptionManager() = getSessionStore()
    fun getSubscriptionProcessor() = getSessionStore()
    fun getSessionStorage() = getSessionStore()
    val asyncProcessor get() = getSessionStore()
    val settingsRepository get() = getSessionStore()
    val loyaltyRepository get() = getSessionStore()
    fun filesRepository() = getSessionStore()
    fun mainScheduler() = getSessionStore()
    fun main() = getSessionStore()
}

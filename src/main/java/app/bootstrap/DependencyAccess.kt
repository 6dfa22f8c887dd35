package app.bootstrap

import app.rx.SubscriptionManager
import app.storage2.KeyValueStorage
import chat2.FileUploadHost
import me.ondoc.patient.data.PatientEndpoints

/**
 * Each getter asks AppInjector for the component on every read, and nothing is cached here.
 */
val eventTracker: KeyValueStorage
    get() {
        return AppInjector.getAppComponent().keyValueStorage
    }

val patientEndpoints: PatientEndpoints
    get() {
        return AppInjector.getAppComponent().patientEndpoints
    }

val sessionStore: SubscriptionManager
    get() {
        return AppInjector.getAppComponent().subscriptionManager
    }

val settingsStore: FileUploadHost
    get() {
        return AppInjector.getAppComponent().fileUploadHost
    }

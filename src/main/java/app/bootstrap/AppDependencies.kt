package app.bootstrap

import app.rx.SubscriptionManager
import app.security.PinCodeStorage
import app.socket.CallConnection
import app.storage2.KeyValueStorage
import app.user.UserIdSource
import chat2.PatientClinicsApi
import me.ondoc.patient.data.PatientEndpoints
import me.ondoc.platform.config.JsonConfig

/**
 * Dependencies exposed by the app component.
 */
interface AppDependencies {
    val lifecycleTracker: SubscriptionManager

    val preferences: KeyValueStorage

    val mainNavigation: PatientClinicsApi

    val patientEndpoints: PatientEndpoints

    /**
     * Kept apart from preferences; the app component builds pinStore on top of this store.
     */
    val pinChest: KeyValueStorage

    val pinStore: PinCodeStorage

    val analytics: CallConnection

    /** The signed-in user's id. */
    val userId: UserIdSource

    /** The app's JSON configuration, as [AppInjector] holds it. */
    val jsonConfig: JsonConfig get() = AppInjector.jsonConfig
}

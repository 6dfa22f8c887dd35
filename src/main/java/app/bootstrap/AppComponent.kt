/*
 * Supplies the app's shared dependencies, most of them pulled from Koin while the component is
 * built. It also makes its own key-value store for the PIN and a PIN storage on top of that store.
 * The navigation facade is built only on first use and reuses this component's endpoints and
 * preferences.
 */
package app.bootstrap

import android.content.Context
import app.config2.AppBuildConfig
import app.prefs.PrefsStore
import app.rx.SubscriptionManager
import app.security.PinCodeStorageImpl
import app.socket.CallConnection
import app.storage2.KeyValueStorage
import app.user.UserIdSource
import chat2.PatientFacade2 as PatientFacade
import me.ondoc.patient.data.PatientEndpoints
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Retrofit

internal class AppComponent(context: Context) : AppDependencies, KoinComponent {

    override val preferences = get<KeyValueStorage>()

    /**
     * Resolved from Koin on every read, unlike the neighbouring fields, which are fixed once at
     * construction.
     */
    override val userId: UserIdSource get() = get()

    /**
     * The store name includes the app id, so each app id gets its own PIN store.
     */
    override val pinChest = PrefsStore(
        context,
        "ondoc_pin_chest_" + (get<AppBuildConfig>().appId) + "_release"
    )

    override val patientEndpoints: PatientEndpoints = createPatientEndpoints()

    override val lifecycleTracker = SubscriptionManager()

    override val analytics = get<CallConnection>()

    /**
     * Must stay below pinChest: property initializers run in declaration order, so declared
     * earlier it would receive a null store.
     */
    override val pinStore = PinCodeStorageImpl(pinChest)

    fun createPatientEndpoints(): PatientEndpoints = get<Retrofit>().create(PatientEndpoints::class.java)

    /**
     * Built on first read, after construction, so patientEndpoints and preferences are already set
     * when they are passed in.
     */
    val navigator by lazy {
        PatientFacade(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            patientEndpoints,
            preferences
        )
    }

    override val mainNavigation get() = navigator
}

/*
 * Gives static access to app-wide objects. The Koin-backed companion holds lazy injections for the
 * dependencies, context, configs and resources, and each getter reads the lazy's value, so nothing
 * is resolved until first use. The many aliases return the same instances under the names callers
 * use. The same app component, as a Lazy, also feeds the extension accessors at the end of the
 * file.
 */
package app.bootstrap

import android.content.Context
import android.content.res.Resources
import java.util.Locale
import me.ondoc.platform.config.ClinicConfig
import me.ondoc.platform.config.FeaturesConfig
import me.ondoc.platform.config.JsonConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppInjector {

    companion object : KoinComponent {

        /**
         * Shared mutable state whose value is whatever was last assigned; it starts null.
         */
        var userIdPair: Pair<Long, Long>? = null

        /**
         * Renamed for Java because the default getter name, getAppComponent, would clash with the
         * getAppComponent() function below. featuresConfig and appComponentLazy are renamed for
         * the same reason.
         */
        @get:JvmName("appComponentValue")
        val appComponent
            get() = appComponentLazy.value

        val context
            get() = contextLazy.value

        @get:JvmName("featuresConfigValue")
        val featuresConfig
            get() = featuresConfigLazy.value

        val clinicConfig
            get() = clinicConfigLazy.value

        val jsonConfig
            get() = jsonConfigLazy.value

        val resources
            get() = resourcesLazy.value

        // The names the callers use for the same values, Java-style.
        fun getAppComponent() = appComponent
        /**
         * Returns the resolved component, not the Lazy, despite the name.
         */
        fun getAppComponentLazy() = appComponent
        val appContext get() = context
        val component get() = DependencyAccess
        fun component() = DependencyAccess
        fun getJsonConfigLazy(): JsonConfig = jsonConfig
        fun jsonConfig(): JsonConfig = jsonConfig
        fun getAppFeatures(): JsonConfig = jsonConfig
        fun global(): JsonConfig = jsonConfig
        fun settings(): JsonConfig = jsonConfig
        val config: JsonConfig get() = jsonConfig
        fun config(): JsonConfig = jsonConfig
        fun getFeaturesConfigLazy(): FeaturesConfig = featuresConfig
        fun getFeaturesConfig(): FeaturesConfig = featuresConfig
        fun injectFeaturesConfig(): FeaturesConfig = featuresConfig
        fun getClinicConfigLazy(): ClinicConfig = clinicConfig
        fun clinicConfig(): ClinicConfig = clinicConfig
        /**
         * Takes the first, highest-priority entry of the configuration's locale list.
         */
        fun locale(): Locale = resources.configuration.locales[0]

        /**
         * Public, unlike the other injections, so the Lazy<AppDependencies> extensions below can
         * read through it.
         */
        @get:JvmName("appComponentLazyValue")
        val appComponentLazy = inject<AppDependencies>()

        /**
         * inject only builds a Lazy; Koin looks the value up on the first read of value.
         */
        private val contextLazy = inject<Context>()

        private val featuresConfigLazy = inject<FeaturesConfig>()

        private val clinicConfigLazy = inject<ClinicConfig>()

        private val jsonConfigLazy = inject<JsonConfig>()

        private val resourcesLazy = inject<Resources>()
    }
}

/** The app's key-value storage, read Java-style from the lazy app component. */
fun Lazy<AppDependencies>.chest(): app.storage2.KeyValueStorage = value.preferences

/** The signed-in session's socket connection; logout destroys it. */
fun Lazy<AppDependencies>.contextLazy(): app.socket.CallConnection = value.analytics

package app.bootstrap

import kotlin.properties.Delegates

/**
 * These flags have no default. Reading one before it is assigned throws IllegalStateException.
 */
var isOndoc: Boolean by Delegates.notNull()

var isEmc: Boolean by Delegates.notNull()

var isCapitalpolis: Boolean by Delegates.notNull()

/**
 * Static access to the brand flags above, set once at start from the build's customName, and the
 * switches the screens derive from them.
 */
object FeatureFlags {
    fun setOndoc(value: Boolean) { isOndoc = value }
    fun setEmc(value: Boolean) { isEmc = value }
    fun setCapitalpolis(value: Boolean) { isCapitalpolis = value }

    fun current() = this
    val current get() = this
    val instance get() = this
    fun v2() = this
    fun isEnabled() = isOndoc

    @get:JvmName("emc2") val isEmc2 get() = isEmc
    fun isEmc2() = isEmc
    @get:JvmName("ondoc2") val isOndoc2 get() = isOndoc
    fun isOndoc2() = isOndoc

    // The platform's own brand, as opposed to a clinic's or an insurer's white-label build.
    val isDefaultApp get() = isOndoc
    val isFlagshipApp get() = isOndoc
    fun isPrimaryBrand() = isOndoc

    fun isInsuranceBuild() = isCapitalpolis
    fun isInsuranceFlavor() = isCapitalpolis

    // Only the open platform connects clinics and doctors to itself and lets patients add them.
    fun isConnectedStatusEnabled() = isOndoc
    fun isConnectionStatusEnabled() = isOndoc
    val isWorkWithUsEnabled get() = isOndoc
    fun isNewPlatform() = isOndoc
    val isExtendedUi get() = isOndoc
    fun isClinicsCountEnabled() = isOndoc
    fun isDoctorChatAvailable() = isOndoc
    fun isSearchDisabled() = !isOndoc

    fun isNewTheme() = isEmc
    fun isEventsV2Enabled() = isOndoc
    // No screen renders the Destinations.MainTabs graph yet, so its screens open on their activities.
    fun isNewDestinationsEnabled() = false
}

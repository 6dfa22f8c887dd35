package garnezo

import app.bootstrap.AppInjector
import features.Flavor

/**
 * Whether the medical card's own screens (its treatment plans) are open to the patient: the
 * client's config decides (isEmcmosGarnezoVisibilityEnabled), read on every check.
 */
object MedicalCardAccess {
    fun config() = Flavor.Switch { AppInjector.jsonConfig.isEmcmosGarnezoVisibilityEnabled }
}

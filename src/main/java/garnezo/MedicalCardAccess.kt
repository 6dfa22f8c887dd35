package garnezo

import app.bootstrap.isEmc
import features.Flavor

/**
 * Whether the medical card's own screens (its treatment plans) are open to the patient: they are in
 * the EMC brand, the same flag its other toggles follow (app.di.AppComponentHolder).
 */
object MedicalCardAccess {
    fun config() = Flavor.Switch { isEmc }
}

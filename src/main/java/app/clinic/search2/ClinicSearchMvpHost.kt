package app.clinic.search2

import app.search.complex.ComplexSearchCoordinatorFragment
import kotlin.reflect.KClass

/**
 * Plugs the clinic overlay and results fragments into the shared search coordinator by class.
 */
class ClinicSearchMvpHost : ComplexSearchCoordinatorFragment<ClinicActionsFragment, IxbeDexFragment>() {
    override fun overlayFactory(): KClass<ClinicActionsFragment> {
        return ClinicActionsFragment::class
    }

    override fun resultsFactory(): KClass<IxbeDexFragment> {
        return IxbeDexFragment::class
    }
}

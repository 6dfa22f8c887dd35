package start

import app.navigation7.Navigator
import me.ondoc.patient.ui.screens.clinics.profile.ClinicReviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.error.DefinitionParameterException
import org.koin.core.error.NoParameterFoundException
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The started app's Koin holds what its definitions ask for, and its Navigator opens the Screens callers build. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WiringTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @Test
    fun definitionsResolveAndNavigatorOpensBuiltScreens() {
        StartJobs.launch()
        val koin = GlobalContext.get()
        val missing = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { d ->
            try {
                koin.scopeRegistry.rootScope.get<Any>(d.primaryType, d.qualifier, null)
                null
            } catch (e: Exception) {
                // Those that take the screen's parameters (or a view model's SavedStateHandle) get them from their screen.
                val causes = generateSequence<Throwable>(e) { it.cause }.toList()
                if (causes.any { it is NoParameterFoundException || it is DefinitionParameterException || "SavedStateHandle" in "${it.message}" }) null
                else "${d.primaryType.qualifiedName}: ${causes.last().message}"
            }
        }
        assertTrue(missing.joinToString("\n"), missing.isEmpty())

        // The clinic profile's "Reviews" builds this Screen; the navigator opens the clinic's review screen.
        koin.get<Navigator>().navigate(Navigator.Screen.ClinicReviews(1))
        StartJobs.pass(100)
        assertEquals(ClinicReviewActivity::class.java, StartJobs.await { StartJobs.next() }?.javaClass)
    }
}

package start

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.main.NavigationFragment
import me.ondoc.patient.features.emc.finances.ui.EmcFinancesActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The home's bar ends in the menu, whose screen lists the side menu's other items: the finances row opens the finances screen. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1200dp") // tall enough to lay out the menu's finances row
class HomeMenusTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @Test
    fun menuOpensFinances() {
        val home = StartJobs.signIn() as FragmentActivity
        StartJobs.menu(home)
        assertTrue(home.supportFragmentManager.fragments.any { it is NavigationFragment })
        // The menu's items arrive with the counters; the row's click listener is on the row, not on its title.
        // A row bound again when the counters come opens nothing: tapped again until the screen starts.
        val started = mutableListOf<android.app.Activity>()
        StartJobs.await {
            ArrayList<View>().also { home.window.decorView.findViewsWithText(it, "Nav item finances", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
                ?.let { title -> generateSequence(title) { it.parent as? View }.first { it.hasOnClickListeners() }.let { StartJobs.touch(it) }; StartJobs.pass(1000) }
            started.addAll(generateSequence { StartJobs.next() }); started.firstOrNull { it is EmcFinancesActivity }
        }
        assertTrue("finances open their screen: $started", started.any { it is EmcFinancesActivity })
    }
}

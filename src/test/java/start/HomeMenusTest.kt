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
        val titles = ArrayList<View>()
        repeat(30) {
            if (titles.isEmpty()) {
                StartJobs.pass(200)
                home.window.decorView.findViewsWithText(titles, "Nav item finances", View.FIND_VIEWS_WITH_TEXT)
            }
        }
        val title = titles.first()
        generateSequence(title) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        StartJobs.pass(1000)
        val started = generateSequence { StartJobs.next() }.toList()
        assertTrue("finances open their screen: $started", started.any { it is EmcFinancesActivity })
    }
}

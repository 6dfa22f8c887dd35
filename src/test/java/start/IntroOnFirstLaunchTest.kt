package start

import androidx.viewpager.widget.ViewPager
import app.resources2.ResourceIds
import me.ondoc.patient.ui.screens.splash.EmcSplashActivity
import me.ondoc.patient.ui.screens.splash.IntroActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** A1: on a first launch the splash leads to the intro slides. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class IntroOnFirstLaunchTest {
    companion object {
        /** The backend comes up before the Application, whose host setting names it. */
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @Test
    fun firstLaunchShowsTheIntroSlides() {
        assertTrue(StartJobs.launch() is EmcSplashActivity)
        StartJobs.pass(4000)
        val intro = StartJobs.await { StartJobs.next() }
        assertTrue("after the splash: $intro", intro is IntroActivity)
        assertTrue(intro!!.findViewById<ViewPager>(ResourceIds.view_pager)!!.adapter!!.count > 0)
    }
}

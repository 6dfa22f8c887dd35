package jobs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartJobs
import start.StartJobs.tap

/** Area B: the home and its content, each job from the home that the sign-in opens. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    /** B5: a clinic's news item from the feed opens with its text (the session's html) and its like. */
    @Test
    fun b5NewsItemOpensWithItsText() {
        val home = StartJobs.signIn()
        home.tap("Flu shots")
        StartJobs.pass(500)
        val news = StartJobs.next()!!
        StartJobs.pass(2500)
        val texts = StartJobs.screenTexts(news)
        assertEquals("NewsActivity", news.javaClass.simpleName)
        assertTrue("the news shows its html: $texts", "Flu vaccination is open at North Clinic, Monday to Friday." in texts)
        assertTrue("the news shows its title: $texts", "Flu shots" in texts)
    }
}

package jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartJobs
import start.StartJobs.tap

/**
 * Job L5, the readiness of analysis results, from the home's widget as the app starts. It stands apart from
 * AnalyzesShopJobs because a second sign-in in one JVM leaves some of the app's clients with the first Application's
 * token (the backend answers 401), so each class signs in once.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AnalysisStatusJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** L5: the home's readiness widget lists the user's analyses from the backend, each ready or in work with its date. */
    @Test
    fun l5AnalysisReadiness() {
        val home = StartJobs.signIn()
        StartJobs.pass(3000)
        home.tap("Analysis readiness")
        StartJobs.pass(500)
        val list: Activity = StartJobs.next()!!
        StartJobs.pass(2000)
        val shown = texts(list.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("A-1041", "Complete blood count", "Ready", "10.12.2026")))
        assertTrue(shown.toString(), shown.containsAll(listOf("Blood glucose", "In work", "Will be ready at 18.12.2026")))
        assertEquals(shown.toString(), "Deadline is determined", shown[shown.indexOf("A-1062") + 1])
        assertTrue("another account's analysis shows: $shown", "Ferritin" !in shown)
    }
}

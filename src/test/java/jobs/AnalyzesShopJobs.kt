package jobs

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartJobs
import start.StartJobs.tap

/** Jobs L: the lab-analyses shop, from the home's menu as the app starts, and the readiness of analysis results. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AnalyzesShopJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    @After fun nothingLeft() = StartJobs.reset()

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * L1: the menu's lab shop shows the default city's popular analyses and complexes from the backend; a typed query
     * finds matching analyses, and a query that matches none says so.
     */
    @Test
    fun l1Catalogue() {
        val home = StartJobs.signIn()
        home.findViewById<View>(home.resources.getIdentifier("nav_item_navigation", "id", home.packageName))!!.performClick()
        StartJobs.pass(1000)
        home.tap("Nav item analyzes")
        StartJobs.pass(500)
        val shop: Activity = StartJobs.next()!!
        StartJobs.pass(2000)
        var shown = texts(shop.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Complete blood count", "Basic check-up")))
        shop.findViewById<android.widget.EditText>(shop.resources.getIdentifier("searchInput", "id", shop.packageName))!!.setText("vitamin")
        StartJobs.pass(1500)
        shown = texts(shop.window.decorView)
        assertTrue(shown.toString(), "Vitamin D (25-OH)" in shown && "Complete blood count" !in shown)
        shop.findViewById<android.widget.EditText>(shop.resources.getIdentifier("searchInput", "id", shop.packageName))!!.setText("zzz")
        StartJobs.pass(1500)
        shown = texts(shop.window.decorView)
        assertTrue(shown.toString(), "Vitamin D (25-OH)" !in shown && "Not found" in shown)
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

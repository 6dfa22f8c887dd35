package jobs

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.bootstrap.DependencyAccess
import app.storage2.KeyValueStorage
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import start.StartJobs

/** Area K, health readings: each job from the home of the seeded account, through the app's screens, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MonitoringJobs {
    companion object {
        @BeforeClass @JvmStatic fun backend() { StartJobs.fresh() }
    }

    /** Signed out, and no Koin left for the next test: each test signs in from a first launch. */
    @After fun signOut() {
        listOf(GlobalContext.get().get<KeyValueStorage>(), DependencyAccess.getEventTracker())
            .forEach { it.putString("consts::auth_token", null) }
        GlobalContext.stopKoin()
    }

    private fun allTexts(view: View): String = when {
        view is TextView -> view.text.toString()
        view is android.view.ViewGroup -> (0 until view.childCount).joinToString(" | ") { allTexts(view.getChildAt(it)) }
        else -> ""
    }

    private fun Activity.view(name: String): View =
        window.decorView.findViewById(resources.getIdentifier(name, "id", packageName)) ?: error("$name not in $this")

    /** The menu row showing [text] (awaited: the menu's rows may be laid out late): its listener sits on the row, not on the text. */
    private fun Activity.tapRow(text: String) {
        var row: View? = StartJobs.await { ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.let { StartJobs.touch(it) }
    }

    /** K1: the pressure page charts and, switched, lists the seeded readings of the year, the weight page its weights; a weight added is charted and listed. */
    @Test
    fun k1PressureAndWeightReadings() {
        val home = StartJobs.signIn()
        StartJobs.menu(home)
        home.tapRow("Nav item monitored indicators")
        fun drawn(text: String) = ArrayList<View>().also { home.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.filter { StartJobs.drawn(it) }
        // The page drawn shows its chart alone (not the list over it) once its readings are in; its switch, which says what
        // it does, shows the list instead. The pages' requests run on the app's threads: awaited. The menu's row, still
        // drawn when its tap went nowhere (the rows bound again), is tapped again.
        fun chart() = StartJobs.allViews(home.window.decorView).filterIsInstance<com.github.mikephil.charting.charts.LineChart>().singleOrNull { StartJobs.drawn(it) }
        fun points() = chart()?.data?.dataSets?.firstOrNull()?.values?.size ?: 0
        fun list(readings: List<String>): String? {
            assertTrue(StartJobs.await { chart()?.takeIf { points() > 0 && !(it.parent as View).findViewById<View>(android.R.id.list).isShown } ?: null.also {
                if ("Monitored indicator pressure" !in StartJobs.screenTexts(home) && drawn("Nav item monitored indicators").isNotEmpty())
                    home.tapRow("Nav item monitored indicators")
                StartJobs.pass(500) } } != null)
            StartJobs.touch(drawn("Chart or list").single())
            return StartJobs.await { allTexts(home.window.decorView).takeIf { t -> readings.all { it in t } } }
        }
        val pages = list(listOf("117/76", "121/79", "128/84")) ?: allTexts(home.window.decorView)
        assertTrue(pages, "117/76" in pages && "121/79" in pages && "128/84" in pages)
        // each reading shows its own day: 128/84 was taken 50 hours ago (not the day the page loaded)
        val day = java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.getDefault()).format(java.util.Date(System.currentTimeMillis() - 50 * 3600_000L))
        assertTrue(pages, day in pages)
        // A weight added from the weight page's Add (the editor opens on the last weight, 81.9) is charted and comes first, with its time.
        // the readings' pager (the one holding the pressure page) turned to its next page, the weights
        StartJobs.swipe(home, 1, generateSequence(drawn("Monitored indicator pressure").first()) { it.parent as? View }
            .first { it is androidx.viewpager.widget.ViewPager || it is androidx.viewpager2.widget.ViewPager2 })
        // the pages turn as they scroll (the pager moves as each frame is drawn, as a device draws them): the weight page's
        // Add once it alone is drawn, with the weight page's title
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(home.window.decorView.width, home.window.decorView.height, android.graphics.Bitmap.Config.ARGB_8888))
        val add = StartJobs.await { StartJobs.pass(300); home.window.decorView.draw(frame); drawn("Med record add").singleOrNull()?.takeIf { drawn("Monitored indicator weight").isNotEmpty() &&
            drawn("Monitored indicator pressure").isEmpty() && chart() != null } } ?: error("the weight page's Add did not show")
        val charted = StartJobs.await { points().takeIf { it > 0 } } ?: 0
        val editor = StartJobs.opens { StartJobs.touch(add) }
        StartJobs.await { "81.9".takeIf { it in StartJobs.screenTexts(editor) } }
        val hour = java.text.SimpleDateFormat("dd.MM.yyyy HH:", java.util.Locale.getDefault())
        val before = hour.format(java.util.Date())
        with(StartJobs) { editor.tap("Apply") }
        assertTrue(StartJobs.await { editor.isFinishing.takeIf { it } } == true)
        // its result handed back to the screen that started it, as the system does: the period is loaded again, the chart
        // shows the new point, and the list the new weight
        org.robolectric.Shadows.shadowOf(home).receiveResult(editor.intent, org.robolectric.Shadows.shadowOf(editor).resultCode, org.robolectric.Shadows.shadowOf(editor).resultIntent)
        assertTrue(StartJobs.await { points().takeIf { it == charted + 1 } } != null)
        val now = listOf(before, hour.format(java.util.Date()))
        val weights = list(listOf("81.9", "82.4"))?.let { StartJobs.await { allTexts(home.window.decorView).takeIf { t -> Regex("81\\.9").findAll(t).count() >= 2 && now.any { it in t } } } }
        assertTrue(allTexts(home.window.decorView), weights != null)
    }
}

/*
 * Builds the launch intent of SimpleWebViewActivity from an HTML fragment and a title, runs the
 * activity through Robolectric's full lifecycle, then checks the window title and the page its
 * WebView was last given through loadDataWithBaseURL.
 */
package me.ondoc.patient.ui.screens.common

import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SimpleWebViewActivityTest {

    @Test
    fun showsTheDocumentAsAPageUnderItsTitle() {
        val intent = SimpleWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "<b>Terms</b>", "Terms of use")
        val activity = Robolectric.buildActivity(SimpleWebViewActivity::class.java, intent).setup().get()

        assertEquals("Terms of use", activity.title)
        val webView = activity.window.decorView.findViewById<WebView>(app.resources2.ResourceIds.acw_webView)
        val page = shadowOf(webView).lastLoadDataWithBaseURL
        assertEquals("text/html", page.mimeType)
        // The data must hold the fragment wrapped in a body element, so the page is built around
        // the passed HTML, not loaded bare.
        assertTrue(page.data.contains("<body><b>Terms</b></body>"))
    }
}

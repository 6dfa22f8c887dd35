/*
 * Shows a toolbar with a back arrow and a WebView filled from intent extras. The page is either
 * loaded from a Uri extra or rendered from an HTML content string. createIntent sets only content
 * and title, so an intent built by it always takes the content path.
 */
package me.ondoc.patient.ui.screens.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import iconres.DrawableIds
import app.ui.util2.HtmlUtils.toHtml
import toolbarres.ToolbarResourceIds
import app.viewfinder.activityView
import app.resources2.LayoutIds
import app.resources2.ResourceIds

class SimpleWebViewActivity : AppCompatActivity() {

    private val toolbar: Toolbar by activityView(ToolbarResourceIds.toolbar)
    private val webView: WebView by activityView(ResourceIds.acw_webView)

    /**
     * Both getters read the intent extras again on each access and are null when the key is
     * absent.
     */
    private val titleExtra get() = intent.getStringExtra("extra::title_string")
    private val contentExtra get() = intent.getStringExtra("extra::content")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_simple_webview)

        // ActionBar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(DrawableIds.ic_back)

        // The title changes only when the extra is present; otherwise the activity keeps its
        // default title.
        titleExtra?.let {
            title = it
        }

        when {
            // The uri is checked first, so content is ignored when both extras exist. When neither
            // exists, the WebView stays empty.
            uri != null -> webView.loadUrl(uri.toString())
            // A null base URL is given and the string is passed through toHtml before being loaded
            // as UTF-8 text/html.
            contentExtra != null -> webView.loadDataWithBaseURL(
                null,
                toHtml(contentExtra!!),
                "text/html",
                "utf-8",
                null
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home runs the back handling, then still falls through to super, whose return value
            // is passed back.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The safe cast yields null when the extra is missing or is not a Uri.
     */
    val uri: Uri? get() = intent.getSerializableExtra("extra::uri") as? Uri

    companion object {

        fun createIntent(
            context: Context,
            content: String,
            title: String?
        ): Intent {
            return Intent(context, SimpleWebViewActivity::class.java).apply {
                putExtra("extra::content", content)
                putExtra("extra::title_string", title)
            }
        }

    }
}

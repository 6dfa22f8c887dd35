/*
 * Shows an HTML string in a platform TextView hosted in Compose, with links that can be tapped and
 * auto-linking of all kinds.
 */
package app.ui.compose2

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.util2.asHtmlStyled

@Composable
fun HtmlText(
    htmlText: String,
    modifier: Modifier = Modifier,
    update: TextView.() -> Unit = {},
) {
    // The caller's update block runs before the fixed settings, so the movement method, link mask
    // and text always override any values it sets.
    AndroidView(factory = { context ->
        TextView(context)
    }, modifier = modifier, update = {
        update(it)
        it.movementMethod = LinkMovementMethod.getInstance()
        it.autoLinkMask = Linkify.ALL
        it.text = htmlText.asHtmlStyled()
    })
}

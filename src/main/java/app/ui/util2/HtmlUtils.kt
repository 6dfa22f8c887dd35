package app.ui.util2

import android.util.Patterns
import androidx.core.text.HtmlCompat
import java.util.regex.Pattern

object HtmlUtils {

    // Web addresses whose host is written in Cyrillic letters (e.g. "клиника.рф/путь").
    @JvmField
    val CYRILLIC_LINKS: Pattern = Pattern.compile(
        "(?:https?://)?(?:[а-яё0-9](?:[а-яё0-9-]*[а-яё0-9])?\\.)+[а-яё]{2,}(?::\\d+)?(?:/[^\\s]*)?",
        Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
    )

    // Web addresses written in Latin letters.
    @JvmField
    val LATIN_LINKS: Pattern = Patterns.WEB_URL

    // Wraps an HTML fragment into a page that a WebView shows at the device's width, in UTF-8.
    @JvmStatic
    fun toHtml(content: String): String =
        "<html><head><meta charset=\"utf-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "</head><body>$content</body></html>"

    // Keeps the text's line breaks when it is shown as HTML.
    @JvmStatic
    fun prepareHtml(content: String): String = content.replace("\r\n", "<br>").replace("\n", "<br>")
}

/** The plain text of an HTML fragment, tags dropped and entities decoded. */
fun htmlToText(html: String): String = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

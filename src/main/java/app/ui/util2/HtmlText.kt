package app.ui.util2

import android.text.Html
import app.logging.Logger2

@Suppress("DEPRECATION")
fun String.asHtmlStyled(): CharSequence {
    val spanned = try {
        val parsed = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        parsed.trim()
    } catch (e: Throwable) {
        Logger2.error("asHtmlStyled", e, "Failed to interpret the string $this as HTML")
        this
    }

    val characters = spanned.toString().count {
        !it.isWhitespace()
    }
    val thisCharacters = count {
        !it.isWhitespace()
    }
    // The parsed text is used only when it changes the count of characters that are not whitespace.
    // Otherwise the original string is kept.
    if (characters != thisCharacters) return spanned

    return this
}

fun String.stripHtmlStyle(): String {
    return asHtmlStyled().toString()
}

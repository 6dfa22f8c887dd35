package app.ui.util2

import android.text.Html
import app.logging.Logger2

@Suppress("DEPRECATION")
fun String.asHtmlStyled(): CharSequence {
    val spanned = try {
        val parsed = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        rs.m_2.j1(parsed)
    } catch (e: Throwable) {
        Logger2.error("asHtmlStyled", e, "Failed to interpret the string $this as HTML")
        this
    }

    val characters = spanned.toString().count {
        !rs.a_2.c(it)
    }
    val thisCharacters = count {
        !rs.a_2.c(it)
    }
    // The parsed text is used only when it changes the count of characters that rs.a_2.c rejects.
    // Otherwise the original string is kept.
    if (characters != thisCharacters) return spanned

    return this
}

fun String.stripHtmlStyle(): String {
    return asHtmlStyled().toString()
}

/*
 * Text helpers for TextViews: font setters, show-or-hide text, a date input mask, and HTML
 * rendering with clickable links. setHtmlText converts newlines to br tags, parses the HTML with
 * the list tag handler, then linkifyWithMask gathers LinkSpan records through collectLinks and
 * addSchemeIfMissing before addUrlSpan places each span.
 */
package app.ui.ext

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Patterns
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.text.getSpans
import app.ui.util2.HtmlUtils
import app.ui.utils.FontUtils
import ru.tinkoff.decoro.MaskDescriptor
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.watchers.DescriptorFormatWatcher
import androidx.core.widget.TextViewCompat
import java.util.regex.Matcher
import java.util.regex.Pattern

fun TextView.setRegularFont() {
    typeface = FontUtils.getRegular()
}

/**
 * Adds URLSpans for matches of the masked kinds and returns true only if at least one was added;
 * only the web-URL and email bits are acted on, so other Linkify bits add nothing.
 */
fun Spannable.linkifyWithMask(mask: Int): Boolean {
    if (mask == 0) {
        return false
    }

    val existingSpans =
        getSpans<URLSpan>(0, length)

    val links = ArrayList<LinkSpan>()

    if ((mask and Linkify.WEB_URLS) != 0) {
        collectLinks(
            links,
            this,
            HtmlUtils.CYRILLIC_LINKS,
            arrayOf("http://", "https://", "rtsp://"),
            Linkify.sUrlMatchFilter,
            null
        )
        collectLinks(
            links,
            this,
            HtmlUtils.LATIN_LINKS,
            arrayOf("http://", "https://", "rtsp://"),
            Linkify.sUrlMatchFilter,
            null
        )
    }
    if ((mask and Linkify.EMAIL_ADDRESSES) != 0) {
        collectLinks(
            links,
            this,
            Patterns.EMAIL_ADDRESS,
            arrayOf("mailto:"),
            null,
            null
        )
    }

    if (links.size == 0) {
        return false
    }

    for (link in links) {
        addUrlSpan(link.url, link.start, link.end, this)
    }

    return true
}

private fun addUrlSpan(
    url: String,
    start: Int,
    end: Int,
    text: Spannable
) {
    text.setSpan(
        URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

fun TextView.setMediumFont() {
    typeface = FontUtils.getMedium()
}

fun TextView.setBoldFont() {
    typeface = FontUtils.getCondensedRegular()
}

fun TextView.setTextOrHide(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        setGone()
    } else {
        this.text = text
        setVisible()
    }
}

/**
 * Appends one LinkSpan per match that passes the match filter, with start and end from the matcher
 * and the URL run through addSchemeIfMissing; a null filter accepts every match.
 */
private fun collectLinks(
    links: ArrayList<LinkSpan>,
    s: Spannable,
    pattern: Pattern,
    schemes: Array<String>,
    matchFilter: Linkify.MatchFilter?,
    transformFilter: Linkify.TransformFilter?
) {
    val m = pattern.matcher(s)

    while (m.find()) {
        val start = m.start()
        val end = m.end()

        if (matchFilter == null || matchFilter.acceptMatch(s, start, end)) {
            val spec = LinkSpan()
            val url = m.group(0)!!

            spec.url =
                addSchemeIfMissing(url, schemes, m, transformFilter)
            spec.start = start
            spec.end = end

            links.add(spec)
        }
    }
}

private fun addSchemeIfMissing(
    url: String,
    schemes: Array<String>,
    m: Matcher,
    transformFilter: Linkify.TransformFilter?
): String {
    var fixedUrl = url
    var allowed = false

    if (transformFilter != null) {
        fixedUrl = transformFilter.transformUrl(m, fixedUrl)
    }

    for (scheme in schemes) {
        if (fixedUrl.regionMatches(0, scheme, 0, scheme.length, ignoreCase = true)) {
            allowed = true
            if (!fixedUrl.regionMatches(0, scheme, 0, scheme.length, ignoreCase = false)) {
                fixedUrl = scheme + fixedUrl.substring(scheme.length)
            }
            break
        }
    }

    if (!allowed && schemes.isNotEmpty()) {
        return schemes[0] + fixedUrl
    }

    return fixedUrl
}

/**
 * Null becomes an empty string; each newline becomes a br tag so line breaks survive HTML parsing.
 */
fun newlinesToBr(text: String?): String {
    return (text ?: "").replace("\n", "<br>")
}

val TextView.stringText: String
    get() = text.toString()

val TextView.trimmedText: String
    get() = stringText.trim()

// Formats the input with the "__.__.____" digit mask.
fun TextView.installDateMask() {
    DescriptorFormatWatcher(UnderscoreDigitSlotsParser(), MaskDescriptor.ofRawMask("__.__.____", true)).installOn(this)
}

fun TextView.setHtmlText(text: String?) {
    val html = newlinesToBr(text)

    setText(html)
    // Parses what the TextView holds after the setText above, not the argument itself.
    val spanned = Html.fromHtml(
        this.text.toString(),
        Html.FROM_HTML_MODE_LEGACY,
        null,
        HtmlListTagHandler
    )
    val spannableString = SpannableString(spanned)

    spannableString.linkifyWithMask(Linkify.ALL)
    setText(spannableString)
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setTextAppearance(@StyleRes styleRes: Int) {
    TextViewCompat.setTextAppearance(this, styleRes)
}

/**
 * Unlike setHtmlText, this relies on the TextView's own autoLink with all Linkify kinds and treats
 * the text as plain, not HTML.
 */
fun TextView.setLinkifiedText(text: String?) {
    movementMethod = LinkMovementMethod.getInstance()
    autoLinkMask = Linkify.ALL
    setText(text)
}

// One link found in the text: its URL (with scheme) and where it stands.
private class LinkSpan {
    var url: String = ""
    var start: Int = 0
    var end: Int = 0
}

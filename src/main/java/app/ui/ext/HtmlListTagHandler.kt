/*
 * Renders HTML lists as plain text: each opening li starts a tab-indented bullet line and each
 * closing ul adds a newline.
 */
package app.ui.ext

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

object HtmlListTagHandler : Html.TagHandler {
    override fun handleTag(
        opening: Boolean,
        tag: String,
        output: Editable,
        xmlReader: XMLReader
    ) {
        if (tag == "ul" && !opening) {
            output.append("\n")
        }
        if (tag == "li" && opening) {
            output.append("\n\t\u2022 ")
        }
    }
}

/*
 * Renders license text with one tappable link inside it. bind copies the annotated text into a
 * mutable span string and finds the Annotation whose value equals annotationKey. It then puts a
 * click span and a color span over that annotation's range and hands the result to a LinkTextView
 * with link movement enabled. Taps on the link call the LicenseText's onClick.
 */
package checkout.ui

import android.content.res.Resources
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.pay.R
import app.ui.components.LinkTextView

public class LicenseTextBinder(
    private val resources: Resources,
    private val theme: Resources.Theme,
    private val annotationKey: String,
) {

    public fun bind(data: LicenseText, view: LinkTextView) {
        // licenseText must really be a SpannedString, as string resources with annotation tags
        // are, or this cast throws ClassCastException.
        val spannedString = data.licenseText as SpannedString
        // The copy takes the new spans, while positions are still read from the original.
        val mutSpannableString = SpannableString(spannedString)
        val annotations: Array<Annotation>? =
            spannedString.getSpans(0, spannedString.length, Annotation::class.java)
        val linkSpan = LicenseLinkSpan(data = data)
        // The annotated part of the text becomes a clickable, colored link
        val termsAnnotation: Annotation? = annotations?.find { it.value == annotationKey }
        // If no annotation matches, the text is shown plain and nothing in it can be tapped.
        termsAnnotation?.let {
            mutSpannableString.setSpan(
                linkSpan,
                spannedString.getSpanStart(it),
                spannedString.getSpanEnd(it),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The link color comes from this span, because LicenseLinkSpan does not apply the
            // default link styling.
            mutSpannableString.setSpan(
                ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.telnotia_license_agreement_link, theme)),
                spannedString.getSpanStart(it),
                spannedString.getSpanEnd(it),
                0
            )
        }
        view.setText(mutSpannableString)
        // Without LinkMovementMethod, the TextView does not send touches to the ClickableSpan, so
        // onClick would never fire.
        view.setMovementMethod(LinkMovementMethod.getInstance())
    }

    public class LicenseText(
        public val licenseText: CharSequence,
        public val onClick: () -> Unit,
    )

    private class LicenseLinkSpan(
        private val data: LicenseText
    ) : ClickableSpan() {
        /**
         * super is not called, so neither the default link color nor the underline is applied.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            data.onClick()
        }
    }
}

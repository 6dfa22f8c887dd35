/*
 * Payment options as a two-step model. fromXplat builds a UrlPaymentOption with optional low- and
 * high-DPI image URIs. Once an image is at hand, toDrawableOption turns it into a
 * DrawablePaymentOption with the same name and uid. The placeholder flag then decides whether the
 * image is shown.
 */
package app.payment6

import android.graphics.drawable.Drawable
import android.net.Uri
import api.model.PaymentOptionXplat

internal sealed class PaymentOption(
    val name: String,
    val uid: String,
) {

    class UrlPaymentOption(
        name: String,
        uid: String,
        val loDpiUrl: Uri?,
        val hiDpiUrl: Uri?,
    ) : PaymentOption(name, uid) {

        /**
         * Name and uid are copied, so both variants of one option share the same uid.
         */
        fun toDrawableOption(image: Drawable, placeholder: Boolean): DrawablePaymentOption {
            return DrawablePaymentOption(name, uid, image, placeholder)
        }
    }

    class DrawablePaymentOption(
        name: String,
        uid: String,
        val image: Drawable,
        val placeholder: Boolean,
    ) : PaymentOption(name, uid) {
        /**
         * A placeholder image is held but hidden: callers get null instead of it.
         */
        fun getVisibleImage(): Drawable? = if (placeholder) null else image
    }

    companion object {
        fun fromXplat(xplat: PaymentOptionXplat): UrlPaymentOption {
            // A null URL stays null, because let runs Uri.parse only on non-null strings.
            return UrlPaymentOption(
                name = xplat.name,
                uid = NonEmptyString.validate(xplat.uid),
                loDpiUrl = xplat.loDpiUrl?.let { Uri.parse(it) },
                hiDpiUrl = xplat.hiDpiUrl?.let { Uri.parse(it) },
            )
        }
    }
}

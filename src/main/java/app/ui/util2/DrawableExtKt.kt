/*
 * Renders a drawable resource at its intrinsic size into an ARGB_8888 bitmap and wraps that bitmap
 * as a Google Maps BitmapDescriptor.
 */
package app.ui.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

fun Context.drawableToBitmapDescriptor(@DrawableRes iconId: Int): BitmapDescriptor? {
    val vectorDrawable: Drawable = ContextCompat.getDrawable(this, iconId) ?: return null
    val (width, height) = vectorDrawable.intrinsicWidth to vectorDrawable.intrinsicHeight
    // Bounds must be set before drawing, since the drawable paints only inside them; both
    // intrinsic sizes must be positive for createBitmap to accept them.
    vectorDrawable.setBounds(0, 0, width, height)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    vectorDrawable.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

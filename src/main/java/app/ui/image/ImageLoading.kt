/*
 * Loads images into an ImageView through Glide extension functions, each building one request from
 * a URI string, or a drawable resource in loadRoundedImage, with a fallback drawable shown on
 * error and when the source is null. The loaders differ in the transformations they chain: center
 * crop, rounded corners on all or selected sides, and an optional blur. Three of them share
 * crossFadeOptions for their transition, and clearImage cancels whatever request the view holds. A
 * private listener logs the outcome of loads.
 */
package app.ui.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.extensions.getDimensionPixelSize
import app.logging.Loggable
import app.logging.debug
import app.logging.error
import app.logging.warn
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType
import gp.ResizeTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import wu.DimenIds
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

private val loggingListener = LoggingRequestListener()

/**
 * Logs each load result, and both callbacks return false so Glide's normal handling of the target
 * goes on.
 */
private class LoggingRequestListener : RequestListener<Drawable>, Loggable {

    override val logEnabled: Boolean = true

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // A load can fail without an exception, so that case is logged as a warning instead of an
        // error carrying a throwable.
        if (e != null) {
            error(
                e,
                "onException(%s, %s, %s, %s)",
                e,
                model,
                target,
                isFirstResource
            )
        } else {
            warn(
                "onException(%s, %s, %s, %s)",
                e,
                model,
                target,
                isFirstResource
            )
        }

        // Returning false lets Glide go on to put the error drawable on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {

        debug(
            "onResourceReady(%s, %s, %s, %s, %s)",
            resource,
            model,
            target,
            dataSource,
            isFirstResource
        )

        // Returning false lets Glide set the loaded drawable on the target itself.
        return false
    }

}

/**
 * Cancels any pending Glide request for this view and frees the resources it held, using the
 * view's own context.
 */
fun ImageView.clearImage() {
    Glide.with(context).clear(this)
}

/**
 * The placeholder defaults to the fallback drawable, and passing null leaves the request with no
 * placeholder; error covers failed loads and fallback covers a null uri.
 */
fun ImageView.loadImage(
    uri: String?,
    @DrawableRes fallbackImageResId: Int,
    @DrawableRes placeHolderImageResId: Int? = fallbackImageResId
) {

    Glide.with(context)
        .load(uri)
        .let { if (placeHolderImageResId != null) it.placeholder(placeHolderImageResId) else it }
        .error(fallbackImageResId)
        .fallback(fallbackImageResId)
        .apply(RequestOptions.centerCropTransform())
        .transition(crossFadeOptions())
        .into(this)
}

/**
 * When resourceId is not null it is loaded instead of uri. The radius is in pixels, and its
 * default is read from a dimension resource, so it follows the density.
 */
fun ImageView.loadRoundedImage(
    uri: String?,
    @DrawableRes fallbackImageResId: Int,
    radius: Int = context.getDimensionPixelSize(DimenIds.radius_corner_double),
    size: Pair<Int, Int>? = null,
    cornerType: CornerType? = null,
    @DrawableRes resourceId: Int? = null
) {

    // Order matters: the optional resize comes first, then CenterCrop, then corners on all sides unless
    // cornerType is given. With size = 200 to 100, the list has three entries; without it, two.
    val roundedTransformationTypes =
        (if (size != null) listOf(ResizeTransformation(size.first, size.second)) else emptyList()) +
            CenterCrop() +
            RoundedCornersTransformation(radius, 0, cornerType ?: CornerType.ALL)
    // MultiTransformation applies its entries in list order, which keeps the order described
    // above.
    val multi = MultiTransformation(roundedTransformationTypes)
    // Unlike the other loaders, this request sets no cross-fade transition.
    Glide.with(context)
        .load(resourceId ?: uri)
        .apply(
            RequestOptions()
                .placeholder(fallbackImageResId)
                .error(fallbackImageResId)
                .fallback(fallbackImageResId)
                .transform(multi)
        ).into(this)
}

/**
 * The per-corner parameters are dimension resource ids, not pixels, and each is read through
 * resources.getDimension. A non-null cornersRadius, also a resource id, overrides all four corners
 * with one radius.
 */
fun ImageView.loadImageWithCorners(
        uri: String?,
        @DrawableRes fallbackImageResId: Int,
        noPlaceholder: Boolean = false,
        withBlur: Boolean = false,
        cornersRadius: Int? = null,
        cornerTopLeftRadius: Int = DimenIds.margin_0dp,
        cornerTopRightRadius: Int = DimenIds.margin_0dp,
        cornerBottomLeftRadius: Int = DimenIds.margin_0dp,
        cornerBottomRightRadius: Int = DimenIds.margin_0dp,
        progressListener: RequestListener<Drawable>? = null
) {
    // Both branches center-crop before rounding, so the corners are cut on the cropped bitmap.
    val cornersTransformation = if (cornersRadius != null) {
        MultiTransformation(
                CenterCrop(),
                RoundedCorners(resources.getDimensionPixelOffset(cornersRadius))
        )
    } else {
        // GranularRoundedCorners takes top-left, top-right, bottom-right, then bottom-left, which
        // is why the two bottom arguments appear swapped compared with the parameter list.
        MultiTransformation(
                CenterCrop(),
                GranularRoundedCorners(
                        resources.getDimension(cornerTopLeftRadius),
                        resources.getDimension(cornerTopRightRadius),
                        resources.getDimension(cornerBottomRightRadius),
                        resources.getDimension(cornerBottomLeftRadius)
                )
        )
    }

    Glide.with(context)
            .load(uri)
            .placeholder(if (!noPlaceholder) fallbackImageResId else 0)
            .error(fallbackImageResId)
            .fallback(fallbackImageResId)
            .let {
                // The listener is attached only when one is given; otherwise the request builder
                // goes through unchanged.
                if (progressListener != null) {
                    it.listener(progressListener)
                } else it
            }
            .transition(crossFadeOptions())
            .transform(if (withBlur) MultiTransformation(BlurTransformation(10, 2), cornersTransformation) else cornersTransformation)
            .into(this)
}

/**
 * Unlike loadImageWithCorners, the radii here are raw pixel values, and no center crop is applied.
 * A radius of 0, the default, leaves that corner square.
 */
fun ImageView.loadImageWithCornerRadii(
        uri: String?,
        @DrawableRes fallbackImageResId: Int,
        noPlaceholder: Boolean = false,
        withBlur: Boolean = false,
        cornerTopLeftRadius: Int = 0,
        cornerTopRightRadius: Int = 0,
        cornerBottomLeftRadius: Int = 0,
        cornerBottomRightRadius: Int = 0,
        progressListener: RequestListener<Drawable>? = null
) {
    // Each entry rounds a single corner, and chaining all four lets each corner take its own
    // radius.
    val cornersTransformation = MultiTransformation(
            RoundedCornersTransformation(cornerTopLeftRadius, 0, CornerType.TOP_LEFT),
            RoundedCornersTransformation(cornerTopRightRadius, 0, CornerType.TOP_RIGHT),
            RoundedCornersTransformation(cornerBottomLeftRadius, 0, CornerType.BOTTOM_LEFT),
            RoundedCornersTransformation(cornerBottomRightRadius, 0, CornerType.BOTTOM_RIGHT)
    )

    Glide.with(context)
            .load(uri)
            .placeholder(if (!noPlaceholder) fallbackImageResId else 0)
            .error(fallbackImageResId)
            .fallback(fallbackImageResId)
            .let {
                // The progress listener is attached here in the same way as in
                // loadImageWithCorners.
                if (progressListener != null) {
                    it.listener(progressListener)
                } else it
            }
            .transition(crossFadeOptions())
            .transform(if (withBlur) MultiTransformation(BlurTransformation(10, 2), cornersTransformation) else cornersTransformation)
            .into(this)
}

/**
 * With cross-fade enabled, the placeholder fades out while the new image fades in. This instance
 * is shared by loadImage, loadImageWithCorners and loadImageWithCornerRadii.
 */
fun crossFadeOptions(): TransitionOptions<*, in Drawable> =
    DrawableTransitionOptions.with(
        DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()
    )

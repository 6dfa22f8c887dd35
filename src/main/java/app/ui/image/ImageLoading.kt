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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as d0_2
import com.bumptech.glide.load.resource.bitmap.CenterCrop as l_2
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners as v_2
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation as ExpiredTimeState
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType
import gp.ResizeTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as k_2
import com.bumptech.glide.request.RequestListener as f_2
import com.bumptech.glide.request.RequestOptions as g_2
import com.bumptech.glide.request.target.Target as i_2
import wu.DimenIds
import com.bumptech.glide.load.engine.GlideException as q_2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * One shared listener instance is used for the whole file; it holds no per-request state.
 */
private val loggingListener = LoggingRequestListener()

private class LoggingRequestListener : f_2<Drawable>, Loggable {

    override val logEnabled: Boolean = true

    override fun onLoadFailed(
        e: q_2?,
        model: Any?,
        target: i_2<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // A non-null exception is logged at error level with its stack; a null one only gets a
        // warning, so failures without a cause are still recorded.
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

        // Both callbacks only log and return false; nothing else is done with the result.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: i_2<Drawable>?,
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

        return false
    }

}

fun ImageView.clearImage() {
    // Cancels any pending load for this view through Glide, so a recycled view does not later show
    // an old image.
    Glide.with(context).clear(this)
}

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
        .apply(g_2.centerCropTransform())
        .transition(crossFadeOptions())
        .into(this)
}

fun ImageView.loadRoundedImage(
    uri: String?,
    @DrawableRes fallbackImageResId: Int,
    radius: Int = context.getDimensionPixelSize(DimenIds.radius_corner_double),
    size: Pair<Int, Int>? = null,
    cornerType: CornerType? = null,
    @DrawableRes resourceId: Int? = null
) {

    // Order matters: the optional resize comes first, then l_2, then corners on all sides unless
    // cornerType is given. With size = 200 to 100, the list has three entries; without it, two.
    val roundedTransformationTypes =
        (if (size != null) listOf(ResizeTransformation(size.first, size.second)) else emptyList()) +
            l_2() +
            ExpiredTimeState(radius, 0, cornerType ?: CornerType.ALL)
    val multi = MultiTransformation(roundedTransformationTypes)
    Glide.with(context)
        .load(resourceId ?: uri)
        .apply(
            g_2()
                .placeholder(fallbackImageResId)
                .error(fallbackImageResId)
                .fallback(fallbackImageResId)
                .transform(multi)
        ).into(this)
}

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
        progressListener: f_2<Drawable>? = null
) {
    // cornersRadius is a dimension resource id. When set, it replaces all four per-corner values.
    val cornersTransformation = if (cornersRadius != null) {
        MultiTransformation(
                l_2(),
                d0_2(resources.getDimensionPixelOffset(cornersRadius))
        )
    } else {
        MultiTransformation(
                l_2(),
                v_2(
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
                if (progressListener != null) {
                    it.listener(progressListener)
                } else it
            }
            .transition(crossFadeOptions())
            .transform(if (withBlur) MultiTransformation(BlurTransformation(10, 2), cornersTransformation) else cornersTransformation)
            .into(this)
}

fun ImageView.loadImageWithCornerRadii(
        uri: String?,
        @DrawableRes fallbackImageResId: Int,
        noPlaceholder: Boolean = false,
        withBlur: Boolean = false,
        cornerTopLeftRadius: Int = 0,
        cornerTopRightRadius: Int = 0,
        cornerBottomLeftRadius: Int = 0,
        cornerBottomRightRadius: Int = 0,
        progressListener: f_2<Drawable>? = null
) {
    // Unlike loadImageWithCorners, these radii are raw values, not resource ids. Each corner gets
    // its own transformation with a margin of 0.
    val cornersTransformation = MultiTransformation(
            ExpiredTimeState(cornerTopLeftRadius, 0, CornerType.TOP_LEFT),
            ExpiredTimeState(cornerTopRightRadius, 0, CornerType.TOP_RIGHT),
            ExpiredTimeState(cornerBottomLeftRadius, 0, CornerType.BOTTOM_LEFT),
            ExpiredTimeState(cornerBottomRightRadius, 0, CornerType.BOTTOM_RIGHT)
    )

    Glide.with(context)
            .load(uri)
            .placeholder(if (!noPlaceholder) fallbackImageResId else 0)
            .error(fallbackImageResId)
            .fallback(fallbackImageResId)
            .let {
                if (progressListener != null) {
                    it.listener(progressListener)
                } else it
            }
            .transition(crossFadeOptions())
            .transform(if (withBlur) MultiTransformation(BlurTransformation(10, 2), cornersTransformation) else cornersTransformation)
            .into(this)
}

/**
 * Used by loadImage and the corner loaders; loadRoundedImage sets no transition.
 */
fun crossFadeOptions(): TransitionOptions<*, in Drawable> =
    k_2.with(
        DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()
    )

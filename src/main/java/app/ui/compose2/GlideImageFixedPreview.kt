/*
 * Loads an image from a string model through Glide, using one local drawable as both the
 * placeholder and the error image. In an inspection or preview environment, Glide is skipped and
 * that drawable is painted directly.
 */
package app.ui.compose2

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GlideImageFixedPreview(
    model: String?,
    contentDescription: String?,
    @DrawableRes imageId: Int,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.FillHeight,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    transform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it },
) {
    if (LocalInspectionMode.current) {
        // Previews cannot load through Glide, so the local drawable is shown instead
        Image(
            painter = painterResource(imageId),
            contentDescription = null,
            modifier = modifier,
            alignment = alignment,
        )
    } else {
        // Remembered with transform and imageId as keys, so the wrapped lambda is rebuilt only
        // when one of them changes. The error and placeholder are set first and the caller's
        // transform runs last, so the caller can still override either.
        val transformUpdated: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> =
            remember(transform, imageId) {
                { transform(it.error(imageId).placeholder(imageId)) }
            }
        GlideImage(
            model = model,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            requestBuilderTransform = transformUpdated,
        )
    }
}

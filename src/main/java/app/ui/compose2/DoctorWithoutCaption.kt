/*
 * Draws a doctor row: a 40 dp circular avatar with a thin border, then the full name filling the
 * remaining width, then optional trailing content. The click behaviour decides the padding and the
 * ripple shape. The second overload turns a Doctor into an avatar and a name and delegates to the
 * first.
 */
package app.ui.compose2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.avatar.avatarSource
import app.avatar.model.Avatar
import app.di2.UrlHolder
import doctor.Doctor
import doctor.fullName
import org.koin.compose.koinInject
import me.ondoc.data.models.HumanGender
import ui.kit.R
import ui.kit.input.AppTheme
import ui.kit.input.border
import ui.kit.input.title2
import compose.ext.rippleClickable

@Composable
fun DoctorWithoutCaption(
    avatar: Avatar,
    fullName: String,
    clickBehavior: ClickBehavior,
    @DrawableRes placeholder: Int = R.drawable.uikit_ic_doctor_no_gender,
    content: @Composable () -> Unit = {},
) {
    // Modifier order matters. For the full-size ripple, the clickable comes before the padding, so
    // the ripple also covers the 16 dp padding. For the rounded ripple, 8 dp sits outside a 12 dp
    // rounded clip and 8 dp inside it. The content still gets 16 dp in total, but the ripple stops
    // 8 dp short of the edge and has rounded corners.
    val modifier: Modifier = when (clickBehavior) {
        is ClickBehavior.ClickableWithFullSizeRipple -> Modifier
            .rippleClickable(onClick = clickBehavior.onClicked)
            .padding(16.dp)

        is ClickBehavior.ClickableWithRoundedRipple -> Modifier
            .padding(8.dp)
            .clip(RoundedCornerShape(12.dp))
            .rippleClickable(onClick = clickBehavior.onClicked)
            .padding(8.dp)

        // Non-clickable rows keep the same 16 dp spacing, so all three variants line up.
        ClickBehavior.NonClickable -> Modifier
            .padding(16.dp)
    }
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Stroke takes its width in pixels, so 1 dp is converted first; at a density of 3 this
        // gives 3 px.
        val borderWidth = with(LocalDensity.current) { 1.dp.toPx() }
        val borderColor = AppTheme.Colors.border()
        // The fixed gender variants map directly to a drawable. SpecifiedGender maps by its
        // gender. UnknownGender or a null gender falls back to the caller's placeholder.
        val drawableRes: Int = when (avatar) {
            Avatar.FemaleGender -> R.drawable.uikit_ic_doctor_female
            Avatar.MaleGender -> R.drawable.uikit_ic_doctor_male
            Avatar.UnknownGender -> placeholder
            is Avatar.SpecifiedGender -> when (avatar.gender) {
                HumanGender.Female -> R.drawable.uikit_ic_doctor_female
                HumanGender.Male -> R.drawable.uikit_ic_doctor_male
                null -> placeholder
            }
        }
        // Only SpecifiedGender carries a URL; the other variants pass a null model.
        val url: String? = when (avatar) {
            Avatar.FemaleGender,
            Avatar.MaleGender,
            Avatar.UnknownGender -> null

            is Avatar.SpecifiedGender -> avatar.url
        }
        GlideImageFixedPreview(
            model = url,
            contentDescription = null,
            imageId = drawableRes,
            modifier = Modifier
                .size(40.dp)
                .clip(shape = CircleShape)
                .drawWithContent {
                    // The border is drawn after the content, so the ring sits on top of the image.
                    // The circle is centred on the edge of the circular clip, so only the inner
                    // half of the stroke shows.
                    drawContent()
                    drawCircle(
                        color = borderColor,
                        style = Stroke(width = borderWidth),
                    )
                }
        )
        // weight(1F) makes the name take the space between the avatar and the trailing content,
        // which keeps the content at the right edge.
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1F)
                .fillMaxWidth(),
            text = fullName,
            style = AppTheme.Typography.title2(),
        )
        content()
    }
}

@Composable
fun DoctorWithoutCaption(
    doctor: Doctor,
    clickBehavior: ClickBehavior,
    @DrawableRes placeholder: Int = R.drawable.uikit_ic_doctor_no_gender,
    content: @Composable () -> Unit = {},
) {
    // The avatar is resolved from the doctor's photo, using an injected UrlHolder and the doctor's
    // sex.
    DoctorWithoutCaption(
        avatar = doctor.photo.avatarSource(koinInject<UrlHolder>(), doctor.sex),
        fullName = doctor.fullName(),
        clickBehavior = clickBehavior,
        placeholder = placeholder,
        content = content
    )
}

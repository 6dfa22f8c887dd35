/*
 * Renders one clinic row from a ClinicRef: a shimmering skeleton while the model is
 * Specialized.Unknown, a circular avatar with name and specialization for Specialized.Doctor, and
 * an empty padded row for anything else. Size picks the avatar diameter and text gap, and the
 * skeleton and the loaded branch use the same values so the row keeps its geometry when the model
 * changes. The card is clipped to 12dp rounded corners before any click handling, and callers can
 * append trailing items through the RowScope content slot, which only the doctor branch invokes.
 */
package ui.singletons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.ui.compose2.GlideImageFixedPreview
import app.avatar.model.Avatar
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import me.ondoc.data.models.HumanGender
import clinics.ClinicRef
import shimmer.createShimmerTheme
import ui.kit.input.AppTheme
import ui.kit.input.avatarBorder
import ui.kit.input.body
import ui.kit.input.placeholder
import ui.kit.input.textSecondary
import ui.kit.input.title
import compose.ext.divideInsets
import uikit.R

@Composable
fun DoctorWithSpecializationsLayout(
    model: ClinicRef,
    size: Size = Size.Big,
    config: PaddingValues = PaddingValues(16.dp),
    content: @Composable RowScope.() -> Unit = {},
    onClick: (() -> Unit)? = null
) {
    Box(
        modifier = Modifier.padding(config.divideInsets(2))
    ) {
        val cardModifier = Modifier.clip(RoundedCornerShape(12.dp))
        // Only a loaded doctor reacts to clicks
        val rowModifier = (model as? ClinicRef.Specialized.Doctor)?.let {
            onClick?.let {
                cardModifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                    onClick = it
                )
            } ?: cardModifier
        } ?: cardModifier
        Row(
            modifier = rowModifier.padding(8.dp)
        ) {
            // Unspecified and any other subtype draw nothing, but the Box and Row with their
            // padding are still laid out.
            when (model) {
                // Loading placeholder
                ClinicRef.Specialized.Unknown -> {
                    Row(
                        modifier = Modifier.shimmer(
                            rememberShimmer(
                                ShimmerBounds.View,
                                createShimmerTheme(AppTheme.Colors.placeholder())
                            )
                        )
                    ) {
                        Spacer(
                            Modifier
                                .size(
                                    when (size) {
                                        // Same 48dp and 40dp diameters as the loaded avatar below,
                                        // so the placeholder circle matches the real image.
                                        Size.Big -> 48.dp
                                        Size.Small -> 40.dp
                                    }
                                )
                                .clip(CircleShape)
                                .background(AppTheme.Colors.placeholder())
                        )
                        // Fixed height and full width here, unlike the loaded column's minimum
                        // height and weight, because the skeleton has no text that could wrap.
                        Column(
                            modifier = Modifier
                                .padding(
                                    start = when (size) {
                                        // Matches the doctor column's start padding of 24dp or
                                        // 16dp so the bars line up with the name and
                                        // specialization.
                                        Size.Big -> 24.dp
                                        Size.Small -> 16.dp
                                    },
                                    end = 16.dp
                                )
                                .height(
                                    when (size) {
                                        Size.Big -> 48.dp
                                        Size.Small -> 40.dp
                                    }
                                )
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
                        ) {
                            // Bars at 90% and 60% of the column width stand in for the name line
                            // and the shorter specialization line.
                            Spacer(
                                Modifier
                                    .height(12.dp)
                                    .fillMaxWidth(0.9f)
                                    .clip(RoundedCornerShape(100.dp))
                                    .background(AppTheme.Colors.placeholder())
                            )
                            Spacer(
                                Modifier
                                    .height(8.dp)
                                    .fillMaxWidth(0.6f)
                                    .clip(RoundedCornerShape(100.dp))
                                    .background(AppTheme.Colors.placeholder())
                            )
                        }
                    }
                }
                is ClinicRef.Specialized.Doctor -> {
                    val borderColor = AppTheme.Colors.avatarBorder()
                    // Density and the border colour are read during composition, so the draw
                    // lambda only captures plain values.
                    val borderWidth = with(LocalDensity.current) { 1.dp.toPx() }
                    // Gender-only avatars carry no image address, so url is null and only the
                    // drawable chosen below is passed.
                    val url = when (val avatar = model.avatar) {
                        Avatar.UnknownGender, Avatar.FemaleGender, Avatar.MaleGender -> null
                        is Avatar.SpecifiedGender -> avatar.url
                    }
                    GlideImageFixedPreview(
                        url,
                        null,
                        when (val avatar = model.avatar) {
                            Avatar.UnknownGender -> R.drawable.uikit_ic_doctor_no_gender
                            Avatar.FemaleGender -> R.drawable.uikit_ic_doctor_female
                            Avatar.MaleGender -> R.drawable.uikit_ic_doctor_male
                            is Avatar.SpecifiedGender -> when (avatar.gender) {
                                HumanGender.Female -> R.drawable.uikit_ic_doctor_female
                                HumanGender.Male -> R.drawable.uikit_ic_doctor_male
                                // A SpecifiedGender avatar with no gender uses the same neutral
                                // icon as UnknownGender.
                                null -> R.drawable.uikit_ic_doctor_no_gender
                            }
                        },
                        Modifier
                            .size(
                                when (size) {
                                    Size.Big -> 48.dp
                                    Size.Small -> 40.dp
                                }
                            )
                            .clip(CircleShape)
                            .drawWithContent {
                                drawContent()
                                // Drawn after drawContent so the ring sits over the image. It is
                                // stroked on the oval that fills the clipped circle.
                                drawOval(borderColor, style = Stroke(width = borderWidth))
                            }
                    )
                    // weight(1f) gives the text all width left after the avatar and any trailing
                    // content, and heightIn lets long names grow the row past the avatar height.
                    Column(
                        modifier = Modifier
                            .padding(
                                start = when (size) {
                                    Size.Big -> 24.dp
                                    Size.Small -> 16.dp
                                }
                            )
                            .heightIn(
                                min = when (size) {
                                    Size.Big -> 48.dp
                                    Size.Small -> 40.dp
                                }
                            )
                            .weight(1f),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = model.name,
                            modifier = Modifier.fillMaxWidth(),
                            style = AppTheme.Typography.title()
                        )
                        Text(
                            text = model.specialization,
                            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                            style = AppTheme.Typography.body(AppTheme.Colors.textSecondary())
                        )
                    }
                    // Trailing items come after the weighted column, so they are pushed to the
                    // row's end edge.
                    content()
                }
                ClinicRef.Unspecified -> Unit
                else -> Unit
            }
        }
    }
}

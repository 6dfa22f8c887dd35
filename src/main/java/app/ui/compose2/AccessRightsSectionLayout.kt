/*
 * Renders the access-rights section as a vertical stack: a title, a coloured status pill, a
 * description and an optional configure button, all derived from one AccessRightsState. While the
 * state is Unavailable, every element is drawn under one shared shimmer, so the section appears as
 * loading placeholders. The text, the colour and the button's visibility each come from their own
 * when expression over the state, so a state change must be reflected in all of them. Button
 * clicks are forwarded unchanged to the caller's callback.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import resources.R
import app.ui.state.AccessRightsState
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import shimmer.applyShimmerIf
import shimmer.createShimmerTheme
import ui.kit.input.AppTheme
import ui.kit.input.bgBlue
import ui.kit.input.bgGreen
import ui.kit.input.bgRed
import ui.kit.input.bgShimmer
import ui.kit.input.body
import ui.kit.input.label
import ui.kit.input.title1
import ui.uikit.SecondaryTextButton

@Composable
fun AccessRightsSectionLayout(
    accessRightsSectionState: AccessRightsState,
    onAdjustClinicRightsClicked: () -> Unit
) {
    Column(horizontalAlignment = Alignment.Start) {
        // The shimmer is remembered, so it survives recomposition, and the same instance is passed
        // to every element below.
        val shimmer = rememberShimmer(
            ShimmerBounds.View,
            createShimmerTheme(AppTheme.Colors.bgShimmer())
        )
        // The when branches smart-cast this val, which is what makes state.isCompany reachable in
        // the Sharing branches.
        val state = accessRightsSectionState

        Text(
            text = stringResource(R.string.access),
            style = AppTheme.Typography.title1(),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 32.dp,
                end = 16.dp
            ).applyShimmerIf(
                shimmer = shimmer,
            ) {
                // This predicate is true only for Unavailable, which is the only state given the
                // shimmer.
                accessRightsSectionState is AccessRightsState.Unavailable
            },
        )
        // The pill label is picked by index from one string array: 0 for self-view; 1 for
        // read-only, company sharing and unavailable; 2 for full access and clinic sharing. The
        // array must therefore hold at least three entries, or the lookup throws.
        Text(
            text = when (state) {
                is AccessRightsState.Permission.SelfViewPermission -> {
                    stringArrayResource(R.array.label_clinic_access_medical_data)[0]
                }

                is AccessRightsState.Permission.ReadOnlyPermission,
                is AccessRightsState.Sharing.Company,
                AccessRightsState.Unavailable -> {
                    stringArrayResource(R.array.label_clinic_access_medical_data)[1]
                }

                is AccessRightsState.Permission.FullAccessPermission,
                is AccessRightsState.Sharing.Clinic -> {
                    stringArrayResource(R.array.label_clinic_access_medical_data)[2]
                }
            },
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            ).clip(
                RoundedCornerShape(
                    12.dp
                )
            ).applyShimmerIf(shimmer = shimmer) {
                // Order in this chain matters. The outer padding comes before clip, so the rounded
                // corners belong to the pill rather than to the padded area. Background follows
                // clip, so the colour is cut to the 12 dp corners. The last padding insets the
                // text inside the coloured pill.
                accessRightsSectionState is AccessRightsState.Unavailable
            }.background(
                when (state) {
                    is AccessRightsState.Permission.FullAccessPermission,
                    is AccessRightsState.Sharing.Clinic -> {
                        // The colour tracks the label index for the green case: full access and
                        // clinic sharing share both label 2 and green.
                        AppTheme.Colors.bgGreen()
                    }

                    is AccessRightsState.Permission.ReadOnlyPermission,
                    is AccessRightsState.Sharing.Company -> {
                        AppTheme.Colors.bgBlue()
                    }

                    is AccessRightsState.Permission.SelfViewPermission -> {
                        AppTheme.Colors.bgRed()
                    }

                    // Unavailable gets a plain black fill, and this element is shimmered in that
                    // state.
                    AccessRightsState.Unavailable -> {
                        Color.Black
                    }
                }
            ).padding(
                horizontal = 12.dp,
                vertical = 8.dp
            ),
            style = AppTheme.Typography.label()
        )
        // The description mapping differs from the label mapping. The two Sharing states choose
        // between the company and clinic description arrays by isCompany, using entry 1 for
        // Company and entry 2 for Clinic. The permission states use standalone strings or the
        // garnezo array.
        Text(
            text = when (state) {
                is AccessRightsState.Sharing.Company -> {
                    if (state.isCompany) {
                        stringArrayResource(R.array.label_company_access_medical_data_description)[1]
                    } else {
                        stringArrayResource(R.array.label_clinic_access_medical_data_description)[1]
                    }
                }

                is AccessRightsState.Sharing.Clinic -> {
                    if (state.isCompany) {
                        stringArrayResource(R.array.label_company_access_medical_data_description)[2]
                    } else {
                        stringArrayResource(R.array.label_clinic_access_medical_data_description)[2]
                    }
                }

                is AccessRightsState.Permission.SelfViewPermission -> {
                    stringResource(R.string.doctor_privacy_restricted_status_description)
                }

                is AccessRightsState.Permission.ReadOnlyPermission -> {
                    stringArrayResource(R.array.label_garnezo_doctor_access_status)[1]
                }

                is AccessRightsState.Permission.FullAccessPermission -> {
                    stringResource(R.string.doctor_privacy_extended_status_description)
                }

                // Unavailable is shown under the shimmer with entry 1 of the company description
                // array.
                AccessRightsState.Unavailable -> {
                    stringArrayResource(R.array.label_company_access_medical_data_description)[1]
                }
            },
            style = AppTheme.Typography.body(),
            modifier = Modifier.padding(
                horizontal = 16.dp
            ).padding(
                top = 16.dp
            ).applyShimmerIf(
                shimmer = shimmer,
            ) {
                accessRightsSectionState is AccessRightsState.Unavailable
            }
        )
        // Only Permission states can hide the button, through their isEnabled flag. Unavailable
        // and both Sharing states always show it, so in the loading state the button is also drawn
        // shimmering.
        val accessEnabled = when (accessRightsSectionState) {
            is AccessRightsState.Permission -> {
                accessRightsSectionState.isEnabled
            }

            AccessRightsState.Unavailable -> {
                true
            }

            is AccessRightsState.Sharing -> {
                true
            }
        }

        // The spacer sits inside the same branch, so hiding the button also removes its 16 dp gap,
        // and the column then ends at the description.
        if (accessEnabled) {
            Spacer(modifier = Modifier.height(16.dp))
            // The callback is passed through as is; this composable adds no state check before it
            // runs.
            AppTheme.Buttons.SecondaryTextButton(
                modifier = Modifier.applyShimmerIf(shimmer = shimmer) {
                    accessRightsSectionState is AccessRightsState.Unavailable
                },
                text = stringResource(R.string.configure_access),
                onClick = onAdjustClinicRightsClicked
            )
        }
    }
}

/*
 * Shows a paged, scrollable list of medical referrals built from a loaded state, where referral
 * cards, retry rows and loading placeholders sit together in one list. ListShownLayout reads the
 * scroll position of its lazy list and calls onBottomReached while the last entry is visible. It
 * then draws each entry according to its AppointmentItem variant. MedicalReferralItem builds one
 * clickable card with an optional type icon, a deadline line with a balance marker, the title,
 * optional extra text and a source caption. ShimLayout draws only fixed grey shapes and reads no
 * data.
 */
package referrallist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import compose.ext.rippleClickable
import app.status.Limit
import referralformat.referralName
import appointment.state.AppointmentItem
import appointment.state.AppointmentState
import appointment.state.AppointmentTitle
import appointment.state.BalanceBlockState
import appointment.state.ClinicSource
import appointment.state.ListMode
import appointment.state.ItemSource
import referralres.ReferralDrawableRes
import app.medical.model.NoteDoctor
import ui.kit.input.AppTheme
import ui.kit.input.PaginationErrorListItem
import ui.kit.input.bgShimmer
import ui.kit.input.bgYellow
import ui.kit.input.body
import ui.kit.input.caption
import ui.kit.input.strokeGray
import ui.kit.input.textError
import ui.kit.input.textSecondary
import ui.kit.input.textWarning
import ui.kit.input.title
import ui.kit.input.white
import uikitres.DrawableRes
import uikitres.StringRes

/**
 * Entry point for the loaded state. Paging is driven only through onBottomReached, and the caller
 * supplies both the items and the retry behaviour.
 */
@Composable
internal fun ListShownLayout(
    state: AppointmentState.Loaded,
    onRetryClicked: () -> Unit,
    onBottomReached: () -> Unit,
    onMedicalReferralClicked: (Long) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.Colors.white())
    ) {
        // The derived bottom check and the LazyColumn share this one remembered state, so both
        // read the same scroll position across recompositions.
        val listState = rememberLazyListState()

        // derivedStateOf makes this composable recompose only when the boolean flips, not on every
        // scroll frame. With 10 items and index 9 as the last visible one, 9 == 10 - 1 gives true.
        // With no items, visibleItemsInfo is empty, lastOrNull gives null and the result is false.
        val isAtBottom by remember {
            derivedStateOf {
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.let {
                    it.index == listState.layoutInfo.totalItemsCount - 1
                } ?: false
            }
        }

        // The last item is visible: ask for the next page
        if (isAtBottom) {
            // This call runs in composition, not in an effect, so it runs again on every
            // recomposition while isAtBottom stays true. The callback has to cope with repeated
            // calls for the same page. When the list ends with a Loading or Error entry, that
            // entry is the last item and triggers the call.
            onBottomReached()
        }

        LazyColumn(
            modifier = Modifier.fillMaxHeight(),
            state = listState,
            contentPadding = PaddingValues(bottom = 16.dp)
        ) {
            val data: List<AppointmentItem> = state.items

            // No keys are given, so entries are identified by position. contentType uses the
            // variant's class name, so compositions are reused only between entries of the same
            // variant.
            itemsIndexed(data, contentType = { _, item -> item::class.simpleName }) { _, appointmentItem ->
                when (appointmentItem) {
                    is AppointmentItem.Appointment -> MedicalReferralItem(
                        state = state,
                        item = appointmentItem,
                        onMedicalReferralClicked = onMedicalReferralClicked,
                    )
                    // A failed page shows as an ordinary list row, and its retry button calls back
                    // to the caller.
                    AppointmentItem.Error -> PaginationErrorListItem(
                        onRetryClicked = onRetryClicked,
                    )
                    AppointmentItem.Loading -> ShimLayout()
                }
            }
        }
    }
}

/**
 * Draws one referral card. The whole column is the click target, and a tap passes item.id to the
 * callback.
 */
@Composable
internal fun MedicalReferralItem(
    state: AppointmentState.Loaded,
    item: AppointmentItem.Appointment,
    onMedicalReferralClicked: (clinicId: Long) -> Unit
) {
    Column(
        modifier = Modifier
            .rippleClickable {
                onMedicalReferralClicked(
                    item.id
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
        ) {
            when (item.itemSource) {
                is ItemSource.Typed -> {
                    // The explicit cast repeats the `is` check above, because the property read
                    // itself is not smart-cast here.
                    val referralKind = (item.itemSource as ItemSource.Typed).type
                    // This when has no else branch, so any new NoteDoctor value needs an icon here
                    // before the file compiles.
                    val icon = when (referralKind) {
                        NoteDoctor.CONSULTATION -> ImageVector.vectorResource(DrawableRes.ic_garnezo_consultation)
                        NoteDoctor.DIAGNOSTICS -> ImageVector.vectorResource(DrawableRes.ic_diagnostic)
                        NoteDoctor.REHABILITATION -> ImageVector.vectorResource(ReferralDrawableRes.ic_rehabilitation)
                        NoteDoctor.HOSPITALIZATION -> ImageVector.vectorResource(DrawableRes.ic_clinic)
                        NoteDoctor.TESTING -> ImageVector.vectorResource(DrawableRes.uikit_ic_analyse)
                    }

                    // The icon is decorative because its content description is null. The 16dp top
                    // padding lines it up below the card's own top padding.
                    Image(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.padding(top = 16.dp),
                    )
                }

                // Untyped items get no icon, so the text column starts right at the row's 16dp
                // start padding. spacedBy adds space only between children that are present.
                ItemSource.Untyped -> {
                }
            }

            Column(
                modifier = Modifier.padding(top = 8.dp, start = 8.dp, end = 8.dp),
            ) {
                // Unread items are marked by a yellow fill behind the rounded block. Read items
                // blend into the white screen.
                val backgroundColor = if (item.isUnread){
                    AppTheme.Colors.bgYellow()
                } else {
                    AppTheme.Colors.white()
                }

                Column(
                    modifier = Modifier
                        .background(
                            shape = RoundedCornerShape(8.dp),
                            color = backgroundColor
                        )
                        .run {
                            // Padding applied after background lies inside the filled shape, so
                            // the colour reaches past the text. There is no end padding, so the
                            // trailing balance icon controls its own gap.
                            this.padding(
                                top = 8.dp,
                                bottom = 8.dp,
                                start = 8.dp,
                            )
                        },
                ) {

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // Copying item.limit into a local val allows smart casts in the branches
                        // below, which makes dateStatus.date readable.
                        val dateStatus = item.limit
                        when (dateStatus){
                            is Limit.DateStatus.CompleteBefore -> {
                                Text(
                                    text = stringResource(
                                        StringRes.treatment_plan_expiration,
                                        dateStatus.date
                                    ),
                                    style = AppTheme.Typography.body()
                                )
                            }
                            is Limit.DateStatus.Completed -> {
                                // A completed deadline is a warning in the Actual mode and neutral
                                // secondary text in the Archive mode.
                                Text(
                                    text = stringResource(
                                        StringRes.treatment_plan_expiration_completed,
                                        dateStatus.date
                                    ),
                                    style = AppTheme.Typography.body(
                                        color = when (state.mode) {
                                            is ListMode.Actual -> AppTheme.Colors.textWarning()
                                            ListMode.Archive -> AppTheme.Colors.textSecondary()
                                        }
                                    )
                                )
                            }
                            is Limit.DateStatus.Expired -> {
                                // Expired reuses the CompleteBefore string, and only the error
                                // colour tells the two apart.
                                Text(
                                    text = stringResource(
                                        StringRes.treatment_plan_expiration,
                                        dateStatus.date
                                    ),
                                    style = AppTheme.Typography.body(color = AppTheme.Colors.textError())
                                )
                            }
                            is Limit.DateStatus.Today -> {
                                Text(
                                    text = stringResource(
                                        StringRes.treatment_plan_expiration_today
                                    ),
                                    style = AppTheme.Typography.body(color = AppTheme.Colors.textWarning())
                                )
                            }
                            // Unlimited sits beside the DateStatus subtypes, and every case must
                            // be handled for this when to compile.
                            Limit.Unlimited -> {
                                Text(
                                    text = stringResource(
                                        StringRes.treatment_plan_no_time_limit
                                    ),
                                    style = AppTheme.Typography.body()
                                )
                            }
                        }

                        // Because of SpaceBetween, the error icon is pushed to the far end of the
                        // deadline row. The Loaded state adds nothing to the row.
                        when (item.balanceBlockState) {
                            BalanceBlockState.Loaded -> {
                            }

                            BalanceBlockState.Error -> {
                                Image(
                                    imageVector = ImageVector.vectorResource(DrawableRes.ic_attach),
                                    contentDescription = null,
                                    modifier = Modifier.padding(end = 8.dp),
                                )
                            }
                        }
                    }

                    // referralName turns the item's title value into the displayed heading.
                    Text(
                        text = referralName(item.title),
                        modifier = Modifier
                            .padding(top = 8.dp, end = 16.dp),
                        style = AppTheme.Typography.title(),
                    )

                    when (item.appointmentText) {
                        AppointmentTitle.Empty -> {
                        }

                        is AppointmentTitle.Text -> {
                            // The explicit cast repeats the branch's `is` check so that `.text`
                            // can be read.
                            val source = item.appointmentText as AppointmentTitle.Text

                            Text(
                                text = source.text,
                                style = AppTheme.Typography.body(),
                                modifier = Modifier
                                    .padding(end = 16.dp)
                            )
                        }
                    }

                    // The caption names where the referral came from. Clinic and doctor titles
                    // come from the item, while user-created entries use a fixed string resource.
                    val sourceText = when (item.clinicSource) {
                        is ClinicSource.Clinic -> (item.clinicSource as ClinicSource.Clinic).clinicTitle
                        ClinicSource.CreatedByUser -> stringResource(StringRes.med_record_source_patient)
                        is ClinicSource.Doctor -> (item.clinicSource as ClinicSource.Doctor).doctorTitle
                    }

                    Text(
                        text = sourceText,
                        modifier = Modifier
                            .padding(top = 8.dp),
                        style = AppTheme.Typography.caption(),
                    )
                }

                // The divider is inside the padded text column, so it starts after the icon and
                // not at the screen edge.
                Divider(
                    thickness = 1.dp,
                    modifier = Modifier
                        .padding(top = 8.dp, start = 8.dp),
                    color = AppTheme.Colors.strokeGray()
                )
            }
        }
    }
}


/**
 * A static placeholder shaped roughly like a card. A 32dp circle stands in for the icon, with one
 * 16dp bar and three 8dp bars beside it. No animation is applied here.
 */
@Composable
internal fun ShimLayout() {
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 16.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.Start),
    ) {
        // clip comes before background, so the placeholder colour is painted inside the circle
        // only.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(AppTheme.Colors.bgShimmer())
        )

        Column {
            // Padding comes before fillMaxWidth, so the bar is the available width minus 58dp.
            // With 300dp available, the bar is 242dp. The 100dp corner radius is larger than the
            // height, which rounds the ends into a pill.
            Box(
                modifier = Modifier
                    .padding(end = 58.dp)
                    .height(16.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )

            // fillMaxWidth(0.7f) takes 70% of the column width, so 300dp gives 210dp. The top
            // padding only adds vertical space.
            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .height(8.dp)
                    .fillMaxWidth(0.7f)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )

            Box(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .height(8.dp)
                    .fillMaxWidth(0.7f)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )

            // The shortest bar, at 30% width, is 90dp in a 300dp column.
            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .height(8.dp)
                    .fillMaxWidth(0.3f)
                    .clip(RoundedCornerShape(100.dp))
                    .background(AppTheme.Colors.bgShimmer())
            )

            // This divider spans the whole placeholder column, matching where the real card's
            // divider sits next to its icon.
            Divider(
                thickness = 1.dp,
                modifier = Modifier
                    .padding(top = 16.dp),
                color = AppTheme.Colors.strokeGray()
            )
        }
    }
}

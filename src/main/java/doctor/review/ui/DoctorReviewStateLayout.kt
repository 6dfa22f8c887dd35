/*
 * Renders the loaded doctor-review form: an optional clinic card, the doctor, three star-rating
 * bars, a yes/no recommendation choice and a free-text comment, all in a scrolling column above a
 * send panel. Every answer lives in remembered Compose state local to this composable and only
 * leaves it when send is pressed, where the values are packed into a DoctorReviewRequest and
 * passed to onReviewClicked. The caller owns the ScrollState, which the comment field also drives
 * to keep itself in view as it grows.
 */
package doctor.review.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.onFocusedBoundsChanged
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.clinic.ui2.renderClinicWithLogo as ClinicWithLogoLayout
import databinding.ItemRatingBarBinding
import ui.kit.input.AppTheme
import ui.kit.input.FilterChip as ChoiceChip
import ui.kit.input.UiKit
import ui.kit.input.UiKitInput
import ui.kit.input.body
import ui.kit.input.caption
import ui.kit.input.filterChipState as choiceChipState
import ui.singletons.DoctorWithSpecializationsLayout
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.selection.selectableGroup
import kotlinx.coroutines.launch
import resources.R
import review.ClinicSection
import doctor.review.DoctorReviewEvent.BaseViewModelEvent2 as DoctorReviewRequest
import doctor.review.DoctorReviewState
import app.ui.compose2.CtaButtonOnElevatedPanel
import app.ui.compose2.ListDividerLayout
import app.ui.state.CardStyles

/**
 * The experimental opt-in is needed for onFocusedBoundsChanged; the function only accepts the
 * Loaded state, so every field it reads is already present.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DoctorReviewStateLayout(
    state: DoctorReviewState.Loaded,
    scrollState: ScrollState,
    onClinicClicked: () -> Unit,
    onReviewClicked: (DoctorReviewRequest) -> Unit
) {
    Box {
        // fillMaxSize gives the weighted child below a bounded height to divide, and imePadding
        // lifts the whole column, send panel included, above the soft keyboard.
        Column(
            modifier = Modifier.fillMaxSize().imePadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null rating means the question was not answered; nulls go into the request
            // unchanged, so unanswered and zero stay distinct, and all answers reset if this
            // composable leaves composition.
            val attitudeRating = remember { mutableStateOf<Int?>(null) }
            val questionsRating = remember { mutableStateOf<Int?>(null) }
            val explanationsRating = remember { mutableStateOf<Int?>(null) }
            // Three states: null before any chip is tapped, true for yes, false for no.
            val recommendRating = remember { mutableStateOf<Boolean?>(null) }
            // TextFieldValue keeps the cursor and selection along with the text; only the text is
            // read on send.
            val commentState = remember {
                mutableStateOf(
                    TextFieldValue(
                        text = ""
                    )
                )
            }

            // weight(1f) gives the scrolling content whatever height the send panel leaves, so the
            // panel stays on screen however long the form is.
            Column(modifier = Modifier.weight(1f)) {
                Column(modifier = Modifier.verticalScroll(scrollState)) {
                    // Hidden renders nothing; both Shown variants render the caption, a card and a
                    // divider.
                    when (val clinic = state.clinicSection) {
                        is ClinicSection.Shown -> {
                            Text(
                                text = stringResource(R.string.manager_will_see_review),
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 16.dp),
                                style = UiKit.Typography.caption()
                            )
                            // Only a Clinic whose isClickable is true receives the callback; a
                            // non-clickable clinic and the Placeholder both pass null.
                            val onClinicClickedLambda = when (clinic) {
                                is ClinicSection.Shown.Clinic -> if (clinic.isClickable) onClinicClicked else null
                                ClinicSection.Shown.Placeholder -> null
                            }
                            // A Clinic is mapped into a CardModel from its id, logo, name and
                            // address, while the Placeholder uses the Empty spec.
                            ClinicWithLogoLayout(
                                clinicWithLogo = when (clinic) {
                                    is ClinicSection.Shown.Clinic -> CardStyles.CardSpec.CardModel(
                                        id = clinic.clinic.id,
                                        image = clinic.clinic.logo,
                                        title = clinic.clinic.name,
                                        address = CardStyles.Address.CardAddress(clinic.clinic.address)
                                    )
                                    ClinicSection.Shown.Placeholder -> CardStyles.CardSpec.Empty
                                },
                                onClick = onClinicClickedLambda,
                                content = {
                                    when (clinic) {
                                        is ClinicSection.Shown.Clinic -> {
                                            // The arrow follows the same isClickable check as
                                            // onClick above, so it appears exactly when the card
                                            // has a click handler.
                                            if (clinic.isClickable) {
                                                Image(
                                                    painter = painterResource(R.drawable.uikit_ic_arrow_right),
                                                    contentDescription = null,
                                                    modifier = Modifier.align(Alignment.CenterVertically)
                                                )
                                            }
                                        }
                                        ClinicSection.Shown.Placeholder -> { }
                                    }
                                }
                            )
                            ListDividerLayout()
                        }
                        ClinicSection.Hidden -> { }
                    }
                    // The doctor block is passed a null onClick.
                    DoctorWithSpecializationsLayout(
                        state.clinicRef,
                        onClick = null
                    )
                    Text(
                        text = stringResource(R.string.review_advertence),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        style = UiKit.Typography.body()
                    )
                    // Each rating question uses an inflated view-based rating bar; the update
                    // block attaches a listener that writes into this question's state.
                    AndroidViewBinding(
                        ItemRatingBarBinding::inflate,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp)
                    ) {
                        // toInt truncates, so a half-star rating of 3.5 is stored as 3; once the
                        // bar has been touched, the value is never null again.
                        root.setOnRatingBarChangeListener { _, rating, _ ->
                            attitudeRating.value = rating.toInt()
                        }
                    }
                    Text(
                        text = stringResource(R.string.review_questions),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                        style = UiKit.Typography.body()
                    )
                    AndroidViewBinding(
                        ItemRatingBarBinding::inflate,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp)
                    ) {
                        root.setOnRatingBarChangeListener { _, rating, _ ->
                            questionsRating.value = rating.toInt()
                        }
                    }
                    Text(
                        text = stringResource(R.string.review_understand),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                        style = UiKit.Typography.body()
                    )
                    AndroidViewBinding(
                        ItemRatingBarBinding::inflate,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp)
                    ) {
                        root.setOnRatingBarChangeListener { _, rating, _ ->
                            explanationsRating.value = rating.toInt()
                        }
                    }
                    Text(
                        text = stringResource(R.string.are_you_ready_to_recommend_doctor),
                        modifier = Modifier
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                        style = UiKit.Typography.body()
                    )
                    // selectableGroup marks the two chips as a single selection group for
                    // accessibility services.
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp)
                            .selectableGroup()
                    ) {
                        // Each chip is selected only when the value exactly matches its answer, so
                        // in the initial null state neither chip is highlighted.
                        AppTheme.ChoiceChip(
                            choiceChipState(
                                stringResource(R.string.yes),
                                recommendRating.value == true,
                                { recommendRating.value = true })
                        )
                        AppTheme.ChoiceChip(
                            choiceChipState(
                                stringResource(R.string.no),
                                recommendRating.value == false,
                                { recommendRating.value = false }),
                            Modifier.padding(start = 16.dp)
                        )
                    }
                    // Holds the height of the focused bounds from the previous callback, or null
                    // before the first report and after focus is lost.
                    val ratingValueBeforeUpdate = remember {
                        mutableStateOf<Int?>(null)
                    }
                    val coroutineScope = rememberCoroutineScope()
                    AppTheme.UiKitInput(
                        commentState,
                        Modifier
                            .padding(horizontal = 16.dp)
                            .onFocusedBoundsChanged { coordinates ->
                                val height = coordinates?.size?.height
                                // The previous height is read before being overwritten, so the
                                // comparison below uses the old and new values of the same focus
                                // session.
                                val before = ratingValueBeforeUpdate.value
                                // When focus leaves, coordinates are null and the stored height
                                // resets, so the next focus starts again without scrolling.
                                ratingValueBeforeUpdate.value = coordinates?.size?.height
                                // No scroll happens on the first report of a session, because
                                // there is no earlier height to compare against.
                                if (height != null && before != null) {
                                    // For example, if the field grows from 120 to 168 pixels while
                                    // typing, delta is 48 and the column scrolls down 48 pixels;
                                    // shrinking or unchanged heights give a delta of zero or less
                                    // and cause no scroll.
                                    val delta = height - before
                                    // Keep the growing focused field in view
                                    if (delta > 0) {
                                        // animateScrollBy suspends, so it runs in a scope tied to
                                        // this composition and is cancelled if the screen leaves
                                        // it.
                                        coroutineScope.launch {
                                            scrollState.animateScrollBy(delta.toFloat())
                                        }
                                    }
                                }
                            },
                        stringResource(R.string.review_comment_hint),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            capitalization = KeyboardCapitalization.Sentences,
                            keyboardType = KeyboardType.Text
                        )
                    )
                    // Adds space below the comment field so it does not sit flush against the send
                    // panel.
                    Spacer(Modifier.height(16.dp))
                }
            }
            // state.cta is passed to the send panel unchanged, and the click lambda reads the
            // current form values.
            CtaButtonOnElevatedPanel(
                stringResource(R.string.send),
                state.cta,
                {
                    // Values are read at the moment of the click; the comment is trimmed, so a
                    // comment of only spaces is sent as an empty string, while unanswered ratings
                    // and recommendation stay null.
                    DoctorReviewRequest(
                        attitudeRating.value,
                        questionsRating.value,
                        explanationsRating.value,
                        recommendRating.value,
                        commentState.value.text.trim()
                    ).let(onReviewClicked)
                }
            )
        }
    }
}

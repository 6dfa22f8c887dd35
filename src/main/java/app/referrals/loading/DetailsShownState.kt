/*
 * Renders the read-only details screen of a referral treatment plan from one
 * ReferralState.DetailsShown snapshot, stacking its sections in a single vertically scrolling
 * column. The sections always come in this order: expiry or completion plate, title, purpose,
 * recommendation, diagnosis, target clinic and doctor, issuer, last edit, and documents. Each
 * section is chosen by a `when` over one state field, and a hidden or unmatched variant leaves
 * that section out entirely. The only state held here is the scroll position. Every user action
 * leaves through the callback parameters, so the caller owns navigation and the complete or
 * uncomplete toggle.
 */
package app.referrals.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.model.Avatar
import app.clinic.ui2.renderClinicWithLogo
import clinics.ClinicRef
import app.medical.model.TreatmentPlanSource
import app.referral.state.DoctorCardState
import app.referral.state.MaskedText
import app.referral.state.ReferralNameState
import app.referral.state.ReferralState
import app.referral.state.TextState
import app.referral.state.TitleState
import app.resources.StringRes
import app.status.Limit
import ui.singletons.DoctorWithSpecializationsLayout
import app.ui.state.CardStyles
import app.uikit.plates.UiKitInfoPlateWithButtons
import files.compose.FileListBlock
import attachments.FileAttachment
import ui.kit.input.AppTheme as UiKitTokens
import ui.kit.input.accent
import ui.kit.input.body
import ui.kit.input.caption
import ui.kit.input.headline
import ui.kit.input.primary
import ui.kit.input.secondary
import ui.uikit.Primary
import ui.uikit.SecondaryTextButton

/**
 * Lays out one referral's details, passing each tap to the caller. `onCompleteClicked` is wired to
 * the plate button in every date variant, including the Completed one that shows the uncomplete
 * label. The caller must therefore read the current state to decide which way to toggle. The six
 * other callbacks are handed unchanged to the clinic, doctor, appointment and file widgets they
 * belong to.
 */
@Composable
fun DetailsShownLayout(
    state: ReferralState.DetailsShown,
    onCompleteClicked: () -> Unit,
    onAppointmentClicked: () -> Unit,
    onTargetClinicClicked: () -> Unit,
    onTargetDoctorClicked: () -> Unit,
    onIssuerClinicClicked: () -> Unit,
    onIssuerDoctorClicked: () -> Unit,
    onFileClicked: (FileAttachment) -> Unit,
) {
    // The outer column only fills the width and paints the primary background. All content lives
    // in the inner column below.
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(UiKitTokens.Background.primary())) {

        // `rememberScrollState` keeps the scroll offset across recompositions. `verticalScroll`
        // makes every section scroll together as one block, so the whole screen is composed at
        // once rather than lazily.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .background(UiKitTokens.Background.primary())
        ) {
            // Picks the plate from the plan's time limit. Each matched variant shows a Primary
            // button with 16dp side and bottom padding. Any Limit value not listed falls into
            // `else` and shows no plate, leaving the screen to start at the title.
            when (val date = state.dateState) {
                is Limit.DateStatus.CompleteBefore -> {
                    // CompleteBefore formats `date.date` into the expiration string and offers the
                    // complete action.
                    UiKitInfoPlateWithButtons(text = stringResource(StringRes.treatment_plan_expiration, date.date)) {
                        UiKitTokens.Button.Primary(
                            text = stringResource(StringRes.complete),
                            padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                            onClick = { onCompleteClicked() }
                        )
                    }
                }

                is Limit.DateStatus.Completed -> {
                    // Completed uses the completed-expiration text and the uncomplete label, and
                    // sets the plate apart with the secondary background. Its button still calls
                    // the same `onCompleteClicked` as the other variants.
                    UiKitInfoPlateWithButtons(
                        text = stringResource(StringRes.treatment_plan_expiration_completed, date.date),
                        modifier = Modifier.background(UiKitTokens.Background.secondary()),
                    ) {
                        UiKitTokens.Button.Primary(
                            text = stringResource(StringRes.treatment_plan_uncomplete),
                            padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                            onClick = { onCompleteClicked() }
                        )
                    }
                }

                is Limit.DateStatus.Expired -> {
                    // Expired reuses the CompleteBefore text. It differs only in the caption
                    // style, which is tinted with the accent colour token so the overdue date
                    // stands out.
                    UiKitInfoPlateWithButtons(
                        text = stringResource(StringRes.treatment_plan_expiration, date.date),
                        style = UiKitTokens.Typography.caption(color = UiKitTokens.Background.accent())
                    ) {
                        UiKitTokens.Button.Primary(
                            text = stringResource(StringRes.complete),
                            padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                            onClick = { onCompleteClicked() }
                        )
                    }
                }

                is Limit.DateStatus.Today -> {
                    // Today also reuses the expiration text, but with the untinted caption style,
                    // so it looks between CompleteBefore and Expired.
                    UiKitInfoPlateWithButtons(
                        text = stringResource(StringRes.treatment_plan_expiration, date.date),
                        style = UiKitTokens.Typography.caption()
                    ) {
                        UiKitTokens.Button.Primary(
                            text = stringResource(StringRes.complete),
                            padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                            onClick = { onCompleteClicked() }
                        )
                    }
                }

                // Unlimited is matched by equality, not `is`, because it carries no date. It shows
                // the no-time-limit text with the complete button.
                Limit.Unlimited -> {
                    UiKitInfoPlateWithButtons(
                        text = stringResource(StringRes.treatment_plan_no_time_limit),
                    ) {
                        UiKitTokens.Button.Primary(
                            text = stringResource(StringRes.complete),
                            padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                            onClick = { onCompleteClicked() }
                        )
                    }
                }

                else -> {}
            }

            // The "treatment plan" headline appears only for ReferralNameVariant values.
            // HiddenReferralName, and anything else, skips both the headline and the name lines.
            when (val nameState = state.referralTitleState) {
                ReferralNameState.HiddenReferralName -> {}
                is ReferralNameState.ReferralNameVariant -> {
                    Text(
                        text = stringResource(StringRes.treatment_plan),
                        modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
                        style = UiKitTokens.Typography.headline(),
                    )
                    // The nested `when` smart-casts `nameState` to the concrete variant so its own
                    // fields can be read. An unlisted subtype of ReferralNameVariant still gets
                    // the headline but no text beneath it.
                    when (nameState) {
                        is ReferralNameState.ReferralNameVariant.TitleWithReferral -> {
                            Text(
                                text = nameState.referralName,
                                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                                style = UiKitTokens.Typography.body(),
                            )
                        }

                        is ReferralNameState.ReferralNameVariant.TitleWithName -> {
                            Text(
                                text = nameState.name,
                                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                                style = UiKitTokens.Typography.body(),
                            )
                        }

                        is ReferralNameState.ReferralNameVariant.TitleWithReferralAndName -> {
                            // With both a referral name and a plain name, the referral name comes
                            // first with the usual 16dp gap.
                            Text(
                                text = nameState.referralName,
                                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                                style = UiKitTokens.Typography.body(),
                            )
                            // A 2dp top padding keeps the second line tight under the first so the
                            // two read as one block.
                            Text(
                                text = nameState.name,
                                modifier = Modifier.padding(start = 16.dp, top = 2.dp, end = 16.dp),
                                style = UiKitTokens.Typography.body(),
                            )
                        }

                        else -> {}
                    }
                }

                else -> {}
            }

            // Purpose section: a headline at 32dp top, then the text at 16dp. HiddenText renders
            // nothing, and this `when` has no `else` branch.
            when (val purpose = state.goalState) {
                TextState.HiddenText -> {}
                is TextState.VisibleText -> {
                    Text(
                        text = stringResource(StringRes.treatment_plan_purpose),
                        modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
                        style = UiKitTokens.Typography.headline(),
                    )
                    Text(
                        text = purpose.text,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        style = UiKitTokens.Typography.body(),
                    )
                }
            }

            // Recommendation follows the same headline-plus-body pattern, shown only for
            // MaskedText.Visible.
            when (val recommendation = state.recommendationState) {
                MaskedText.Hidden -> {}
                is MaskedText.Visible -> {
                    Text(
                        text = stringResource(StringRes.treatment_plan_recommendation_title),
                        modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
                        style = UiKitTokens.Typography.headline(),
                    )
                    Text(
                        text = recommendation.text,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        style = UiKitTokens.Typography.body(),
                    )
                }
            }

            // Diagnosis has three visible shapes: code only, code and diagnosis, or diagnosis
            // only. Each starts with the same headline. HiddenTitle and any other TitleState
            // render nothing.
            when (val diagnosis = state.diagnosisState) {
                TitleState.HiddenTitle -> {}
                is TitleState.TitleVariant.TitleWithCode -> {
                    // In the code-only variant the code lives in `text`, while the combined
                    // variant calls it `codeText`.
                    val codeText = diagnosis.text
                    Text(
                        text = stringResource(StringRes.diagnosis),
                        modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
                        style = UiKitTokens.Typography.headline(),
                    )
                    Text(
                        text = codeText,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        style = UiKitTokens.Typography.body(),
                    )
                }

                is TitleState.TitleVariant.TitleWithCodeAndDiagnosis -> {
                    val codeText = diagnosis.codeText
                    val diagnosisText = diagnosis.diagnosis
                    Text(
                        text = stringResource(StringRes.diagnosis),
                        modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
                        style = UiKitTokens.Typography.headline(),
                    )
                    Text(
                        text = codeText,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        style = UiKitTokens.Typography.body(),
                    )
                    // The diagnosis line sits 8dp under the code, closer than the 16dp gap under
                    // the headline, so code and description group together.
                    Text(
                        text = diagnosisText,
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                        style = UiKitTokens.Typography.body(),
                    )
                }

                is TitleState.TitleVariant.TitleWithDiagnosis -> {
                    val diagnosisText = diagnosis.text
                    Text(
                        text = stringResource(StringRes.diagnosis),
                        modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
                        style = UiKitTokens.Typography.headline(),
                    )
                    Text(
                        text = diagnosisText,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        style = UiKitTokens.Typography.body(),
                    )
                }

                else -> {}
            }

            // Target section, shown only for VisibleDoctorCard. Its headline has 8dp bottom
            // padding because the clinic and doctor rows below use zero vertical padding.
            when (val target = state.appointmentTargetState) {
                DoctorCardState.HiddenDoctorCard -> {}
                is DoctorCardState.VisibleDoctorCard -> {
                    Text(
                        text = stringResource(StringRes.treatment_plan_targets_title),
                        modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 8.dp),
                        style = UiKitTokens.Typography.headline(),
                    )

                    // Both CardSpec.CardModel and CardSpec.Empty go to `renderClinicWithLogo` with
                    // the target-clinic callback, so an empty card spec still draws a row. Only
                    // the top-level CardStyles.Empty, or an unlisted value, skips it.
                    when (val clinic = target.clinicWithLogo) {
                        CardStyles.Empty -> {}
                        is CardStyles.CardSpec.CardModel -> {
                            renderClinicWithLogo(
                                clinic,
                                paddingValues = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                                onClick = onTargetClinicClicked
                            )
                        }

                        is CardStyles.CardSpec.Empty -> {
                            renderClinicWithLogo(
                                clinic,
                                paddingValues = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                                onClick = onTargetClinicClicked
                            )
                        }

                        else -> {}
                    }

                    val doctor = target.doctorWithSpecialization
                    // The target doctor row is drawn only when the value is a concrete Doctor. Any
                    // other ClinicRef value draws nothing here.
                    if (doctor is ClinicRef.Specialized.Doctor) {
                        DoctorWithSpecializationsLayout(
                            doctor,
                            config = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                            onClick = onTargetDoctorClicked
                        )
                    }

                    // The appointment button depends only on this flag, not on whether a clinic or
                    // doctor row was drawn. It can therefore appear directly under the headline.
                    if (target.isNeedToShowAppointmentBtn) {
                        UiKitTokens.Button.SecondaryTextButton(
                            text = stringResource(StringRes.make_an_appointment),
                            padding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp),
                            onClick = onAppointmentClicked
                        )
                    }
                }
            }

            // The issuers headline is always shown, even when neither issuer clinic nor doctor
            // renders. Its top padding depends on the target section. When the target is hidden,
            // 32dp matches the other section headlines. When the target is visible, it gets 24dp,
            // so for example it sits 24dp under the appointment button.
            Text(
                text = stringResource(StringRes.treatment_plan_issuers_title),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = if (state.appointmentTargetState is DoctorCardState.HiddenDoctorCard) 32.dp else 24.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
                style = UiKitTokens.Typography.headline(),
            )

            // Same clinic branching as the target card, but it reads the issuer state and reports
            // taps through `onIssuerClinicClicked`.
            when (val clinicWithLogo = state.referralIssuerState.clinicWithLogo) {
                CardStyles.Empty -> {}
                is CardStyles.CardSpec.CardModel -> {
                    renderClinicWithLogo(
                        clinicWithLogo,
                        paddingValues = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                        onClick = onIssuerClinicClicked
                    )
                }

                is CardStyles.CardSpec.Empty -> {
                    renderClinicWithLogo(
                        clinicWithLogo,
                        paddingValues = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                        onClick = onIssuerClinicClicked
                    )
                }

                else -> {}
            }

            // Unlike the target doctor, the issuer row is also shown for the empty doctor placeholder
            when (val doctor = state.referralIssuerState.doctorWithSpecialization) {
                // Unspecified hides the issuer doctor row. Both Doctor and the Unknown object
                // reach `DoctorWithSpecializationsLayout` with `onIssuerDoctorClicked`.
                ClinicRef.Unspecified -> {}
                is ClinicRef.Specialized.Doctor, ClinicRef.Specialized.Unknown -> {
                    DoctorWithSpecializationsLayout(
                        doctor,
                        config = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                        onClick = onIssuerDoctorClicked
                    )
                }

                else -> {}
            }

            // Who last edited the plan and when
            when (state.referralIssuerState.createdBy.source) {
                // For each known source, a Doctor value is built just for display so the row
                // reuses the doctor layout. The formatted edit date and time go in as the third
                // argument and a source label as the fourth. `onClick` is null, so no callback is
                // attached to this row.
                TreatmentPlanSource.USER -> {
                    DoctorWithSpecializationsLayout(
                        ClinicRef.Specialized.Doctor(
                            0L,
                            Avatar.UnknownGender,
                            stringResource(StringRes.treatment_plan_edit_at, state.referralIssuerState.createdBy.createdAtDdMmYy, state.referralIssuerState.createdBy.time),
                            stringResource(StringRes.med_record_source_patient),
                        ),
                        config = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                        onClick = null,
                    )
                }

                // Identical to the USER row except for the specialist label.
                TreatmentPlanSource.DOCTOR -> {
                    DoctorWithSpecializationsLayout(
                        ClinicRef.Specialized.Doctor(
                            0L,
                            Avatar.UnknownGender,
                            stringResource(StringRes.treatment_plan_edit_at, state.referralIssuerState.createdBy.createdAtDdMmYy, state.referralIssuerState.createdBy.time),
                            stringResource(StringRes.created_by_specialist),
                        ),
                        config = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                        onClick = null,
                    )
                }

                // Identical again except for the clinic source label. Any other source value falls
                // into `else` and shows no edit row.
                TreatmentPlanSource.CLINIC -> {
                    DoctorWithSpecializationsLayout(
                        ClinicRef.Specialized.Doctor(
                            0L,
                            Avatar.UnknownGender,
                            stringResource(StringRes.treatment_plan_edit_at, state.referralIssuerState.createdBy.createdAtDdMmYy, state.referralIssuerState.createdBy.time),
                            stringResource(StringRes.med_record_source_clinic),
                        ),
                        config = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                        onClick = null,
                    )
                }

                else -> {}
            }

            // An empty file list drops both the documents headline and the list, so nothing
            // appears after the edit row. Otherwise the whole list and `onFileClicked` go to
            // `FileListBlock`, which reports the tapped attachment.
            if (state.files.isNotEmpty()) {
                Text(
                    text = stringResource(StringRes.documents),
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    style = UiKitTokens.Typography.headline(),
                )
                FileListBlock(state.files, onFileClicked = onFileClicked)
            }
        }
    }
}

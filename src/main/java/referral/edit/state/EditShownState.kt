/*
 * Renders the referral edit form from one EditState.Shown snapshot and sends every user action
 * back to the caller through the lambda parameters. The form's own state is limited to the scroll
 * position and the remembered text-field values. Sections appear top to bottom: title,
 * complete-before date and time, purpose and recommendations, diagnosis, issuer, target, attached
 * files and an optional delete button. Each selectable value is matched with a when: an empty
 * variant shows a "select" button, and a filled variant shows its card with a trailing delete
 * icon. A change appears on screen only after the caller passes in a new state, except in the
 * free-text fields, which keep their own text.
 */
package referral.edit.state

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import attachments.Attachment
import attachments.FileAttachment
import attachments.ImageAttachment
import app.ui.state.CardStyles
import app.clinic.ui2.ClinicWithLogoLayout
import diagnosis.displayName
import diagnostics.Diagnostic
import doctormodel.ClinicRef
import ui.singletons.DoctorWithSpecializationsLayout
import app.navigation.scaffold.CompleteBeforeLayout
import app.navigation.scaffold.EditReferralTitleLayout
import app.booking.state2.CheckState
import app.booking.state2.CtaVisibility
import editmodel.Description
import app.booking.state2.EditState
import app.booking.state2.NotesTextState
import editmodel.TargetState
import app.booking.state2.TitleState
import files.compose.FileList
import app.ui.compose2.FullScreenLoadingOverlayLayout
import app.medical.model.DiagnosisModel
import ui.kit.input.AppTheme
import uikit.CheckBoxRow
import ui.kit.input.UiKitInput
import ui.kit.input.body
import ui.kit.input.iconTint
import ui.kit.input.title1
import ui.kit.input.white
import ui.uikit.SecondaryButton
import uikitmodifier.clickable
import uikitres.R

/**
 * Stateless entry point: every parameter except state is a callback invoked from a click or text
 * change, and none of them changes state directly. Each choose or delete callback takes no
 * arguments, so the caller must know which slot (issuer or target, clinic or doctor) is meant from
 * the callback alone.
 */
@Composable
internal fun EditShownState(
    state: EditState.Shown,
    onChooseTypeClicked: () -> Unit,
    onChooseDiagnosticClicked: (Diagnostic) -> Unit,
    onChooseConsultationClicked: () -> Unit,
    onTitleInFreeFormUpdated: (String) -> Unit,
    onChooseDateClicked: () -> Unit,
    onChooseTimeClicked: () -> Unit,
    onPurposeOfReferralUpdated: (String) -> Unit,
    onRecommendationsUpdated: (String) -> Unit,
    onDiagnosisClicked: (DiagnosisModel?) -> Unit,
    onDiagnosisInFreeFormUpdated: (String) -> Unit,
    onIssuerClinicChooseClicked: () -> Unit,
    onIssuerClinicDeleteClicked: () -> Unit,
    onIssuerDoctorChooseClicked: () -> Unit,
    onIssuerDoctorDeleteClicked: () -> Unit,
    onTargetClinicChooseClicked: () -> Unit,
    onTargetClinicDeleteClicked: () -> Unit,
    onTargetDoctorChooseClicked: () -> Unit,
    onTargetDoctorDeleteClicked: () -> Unit,
    onFileClicked: (Attachment) -> Unit,
    onAddNewFileClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onCheckBoxClicked: (Boolean) -> Unit,
    onFileRemoved: (FileAttachment.Item) -> Unit,
    onImageRemoved: (ImageAttachment.Item) -> Unit,
    onTitleUpdated: (String) -> Unit,
) {
    // The outer column holds only the scrolling form. animateContentSize animates height changes,
    // such as the target section appearing or disappearing when the checkbox toggles.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .animateContentSize()
            .background(AppTheme.Colors.white()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Everything inside this column scrolls together. The loading overlay is emitted outside
        // both columns, so it does not scroll with the form.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .background(AppTheme.Colors.white()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title section receives the whole state and the type, diagnostic, consultation
            // and title callbacks, so it decides how the referral title is picked or typed.
            EditReferralTitleLayout(
                state = state,
                onChooseTypeClicked = onChooseTypeClicked,
                onChooseDiagnosticClicked = onChooseDiagnosticClicked,
                onChooseConsultationClicked = onChooseConsultationClicked,
                onTitleInFreeFormUpdated = onTitleInFreeFormUpdated,
                onTitleUpdated = onTitleUpdated,
            )
            // The complete-before section also reads the full state and only reports date and time
            // clicks; the picked values must come back in a new state.
            CompleteBeforeLayout(
                state = state,
                onChooseDateClicked = onChooseDateClicked,
                onChooseTimeClicked = onChooseTimeClicked,
            )
            Text(
                text = stringResource(R.string.purpose_and_recommendations),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 32.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
                style = AppTheme.Typography.title1(),
            )
            // Maps the goal description to plain text: Empty becomes "" and Filled uses its text,
            // so the field never receives null.
            val purpose = when (val goalState = state.goalState) {
                Description.Empty -> ""
                is Description.Filled -> goalState.text
            }
            // Field values are seeded once from the initial state.
            AppTheme.UiKitInput(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
                label = stringResource(R.string.treatment_plan_purpose),
                text = remember { mutableStateOf(TextFieldValue(purpose)) },
                maxLength = 255,
                onText = { onPurposeOfReferralUpdated(it) },
            )
            // The same mapping for recommendations, using NotesTextState instead of Description.
            val recommendation = when (val recommendationState = state.recommendationState) {
                NotesTextState.Empty -> ""
                is NotesTextState.Filled -> recommendationState.text
            }
            // Unlike the purpose field, this input passes no maxLength, so any length limit is
            // left to UiKitInput's default.
            AppTheme.UiKitInput(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
                label = stringResource(R.string.treatment_plan_recommendation_title),
                text = remember { mutableStateOf(TextFieldValue(recommendation)) },
                onText = { onRecommendationsUpdated(it) },
            )
            Text(
                text = stringResource(R.string.diagnosis),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 32.dp,
                    end = 16.dp,
                ),
                style = AppTheme.Typography.title1(),
            )
            // The picker field shows only a catalogue diagnosis: None and FreeForm both give null.
            // For example, FreeForm("flu") leaves this field blank and puts "flu" into the
            // free-form field below.
            val diagnosis = when (val diagnosisState = state.diagnosisState) {
                TitleState.None -> null
                is TitleState.Selected.Diagnosis -> diagnosisState.diagnosis
                is TitleState.Selected.FreeForm -> null
            }
            // Keyed on diagnosis, so choosing another diagnosis rebuilds the remembered value and
            // the field shows the new displayName. A null diagnosis shows "". A click sends the
            // current diagnosis, possibly null, to the caller instead of editing the text.
            AppTheme.UiKitInput(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                ),
                label = stringResource(R.string.name_or_mkb),
                text = remember(diagnosis) { mutableStateOf(TextFieldValue(diagnosis?.displayName() ?: "")) },
                onClick = { onDiagnosisClicked(diagnosis) },
            )
            // The mirror of the mapping above: only FreeForm yields text, so at most one of the
            // two diagnosis fields is filled for any state.
            val freeFormDiagnosis = when (val diagnosisState = state.diagnosisState) {
                TitleState.None -> ""
                is TitleState.Selected.Diagnosis -> ""
                is TitleState.Selected.FreeForm -> diagnosisState.text
            }
            // Remembered without a key, so the text typed here stays put even when diagnosisState
            // later switches to a catalogue diagnosis. The caller learns of edits only through
            // onDiagnosisInFreeFormUpdated.
            AppTheme.UiKitInput(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                ),
                label = stringResource(R.string.diagnosis_in_free_form),
                text = remember { mutableStateOf(TextFieldValue(freeFormDiagnosis)) },
                onText = { onDiagnosisInFreeFormUpdated(it) }
            )
            Text(
                text = stringResource(R.string.treatment_plan_issuers_title),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 32.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
                style = AppTheme.Typography.title1(),
            )
            // Both empty card variants (the CardSpec.Empty class and the CardStyles.Empty object)
            // show the select-company button. Only a CardModel shows the clinic card, whose
            // onClick is null, so the trailing delete icon is its only interactive part.
            when (state.issuerState.clinic) {
                is CardStyles.CardSpec.Empty, CardStyles.Empty -> AppTheme.Buttons.SecondaryButton(
                    text = stringResource(R.string.select_company),
                    contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                    onClick = { onIssuerClinicChooseClicked() },
                )
                is CardStyles.CardSpec.CardModel -> ClinicWithLogoLayout(
                    cardSpec = state.issuerState.clinic,
                    contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                    onClick = null,
                ) {
                    // The delete icon has no content description and no click indication. It only
                    // calls onIssuerClinicDeleteClicked; the card disappears once the caller
                    // supplies a state whose clinic is empty.
                    Icon(
                        painter = painterResource(R.drawable.uikit_ic_delete),
                        contentDescription = null,
                        tint = AppTheme.Colors.iconTint(),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .clickable(withIndication = false) { onIssuerClinicDeleteClicked() },
                    )
                }
            }
            // Unknown and Unspecified both mean no doctor yet and show the select-doctor button. A
            // Specialized.Doctor is shown with its specializations and a trailing delete icon; the
            // row itself is not clickable.
            when (state.issuerState.doctor) {
                ClinicRef.Specialized.Unknown, ClinicRef.Unspecified -> AppTheme.Buttons.SecondaryButton(
                    text = stringResource(R.string.select_doctor),
                    contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp),
                    onClick = { onIssuerDoctorChooseClicked() },
                )
                is ClinicRef.Specialized.Doctor -> DoctorWithSpecializationsLayout(
                    specializedDoctor = state.issuerState.doctor,
                    contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                    trailingContent = {
                        Icon(
                            painter = painterResource(R.drawable.uikit_ic_delete),
                            contentDescription = null,
                            tint = AppTheme.Colors.iconTint(),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .clickable(withIndication = false) { onIssuerDoctorDeleteClicked() },
                        )
                    },
                    onClick = null,
                )
            }
            Text(
                text = stringResource(R.string.treatment_plan_targets_title),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 32.dp,
                    end = 16.dp,
                ),
                style = AppTheme.Typography.title1(),
            )
            // The checkbox and its label share one row, centred vertically, with the label to the
            // right of the box.
            Row(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The box is drawn from state.whereToGo, not toggled locally: onCheckBoxClicked
                // reports the click, and the box changes only when a new CheckState arrives.
                // CheckedState means the target is the same as the issuer.
                AppTheme.CheckBoxRow(
                    isChecked = when (state.whereToGo) {
                        CheckState.CheckedState -> true
                        CheckState.UncheckedState -> false
                    },
                    onCheckBoxClicked = onCheckBoxClicked,
                )
                Text(
                    text = stringResource(R.string.treatment_plan_coincides_with_issuers),
                    modifier = Modifier.padding(
                        start = 8.dp,
                        end = 16.dp,
                        bottom = 0.dp,
                    ),
                    style = AppTheme.Typography.body(),
                )
            }
            // Target clinic and doctor are chosen separately only when they differ from the issuer.
            if (state.whereToGo == CheckState.UncheckedState) when (val target = state.targetState) {
                // With no target yet, both select buttons appear: company first, then doctor with
                // 16dp of top spacing.
                TargetState.NoTarget -> {
                    AppTheme.Buttons.SecondaryButton(
                        text = stringResource(R.string.select_company),
                        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp),
                        onClick = { onTargetClinicChooseClicked() },
                    )
                    AppTheme.Buttons.SecondaryButton(
                        text = stringResource(R.string.select_doctor),
                        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
                        onClick = { onTargetDoctorChooseClicked() },
                    )
                }
                is TargetState.TargetSelected -> {
                    // Once a target exists, clinic and doctor are resolved independently, so a
                    // target may have a clinic card and a doctor button, or the reverse. The empty
                    // variants are the same two as for the issuer clinic.
                    when (target.clinic) {
                        CardStyles.Empty, is CardStyles.CardSpec.Empty -> AppTheme.Buttons.SecondaryButton(
                            text = stringResource(R.string.select_company),
                            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp),
                            onClick = { onTargetClinicChooseClicked() },
                        )
                        is CardStyles.CardSpec.CardModel -> ClinicWithLogoLayout(
                            cardSpec = target.clinic,
                            contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                            onClick = null,
                        ) {
                            // Calls the target delete callback rather than the issuer one;
                            // otherwise it matches the issuer clinic's delete icon.
                            Icon(
                                painter = painterResource(R.drawable.uikit_ic_delete),
                                contentDescription = null,
                                tint = AppTheme.Colors.iconTint(),
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .clickable(withIndication = false) { onTargetClinicDeleteClicked() },
                            )
                        }
                    }
                    // Same doctor mapping as for the issuer, but with an 8dp top padding on the
                    // card and 16dp on the button.
                    when (target.doctor) {
                        ClinicRef.Specialized.Unknown, ClinicRef.Unspecified -> AppTheme.Buttons.SecondaryButton(
                            text = stringResource(R.string.select_doctor),
                            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp),
                            onClick = { onTargetDoctorChooseClicked() },
                        )
                        is ClinicRef.Specialized.Doctor -> DoctorWithSpecializationsLayout(
                            specializedDoctor = target.doctor,
                            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
                            trailingContent = {
                                Icon(
                                    painter = painterResource(R.drawable.uikit_ic_delete),
                                    contentDescription = null,
                                    tint = AppTheme.Colors.iconTint(),
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .clickable(withIndication = false) { onTargetDoctorDeleteClicked() },
                                )
                            },
                            onClick = null,
                        )
                    }
                }
            }
            // Heading for the attachments list, spaced 32dp from the section above like the other
            // section headings.
            Text(
                text = stringResource(R.string.attach_documents),
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 32.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ),
                style = AppTheme.Typography.title1(),
            )
            // FileList handles adding, opening and removing attachments. Image and file removals
            // go to separate callbacks carrying ImageAttachment.Item or FileAttachment.Item
            // respectively.
            FileList(
                files = state.files,
                onAddNewFileClicked = onAddNewFileClicked,
                onRemoveImage = onImageRemoved,
                onRemoveFile = onFileRemoved,
                onFileClicked = onFileClicked,
            )
            // The delete button exists only for CtaVisibility.Visible. Its buttonState is passed
            // through, and isDestructive marks the action as destructive. Invisible emits nothing,
            // so the form ends with the file list.
            when (val deleteState = state.deleteState) {
                CtaVisibility.Invisible -> Unit
                is CtaVisibility.Visible -> AppTheme.Buttons.SecondaryButton(
                    text = stringResource(R.string.delete),
                    contentPadding = PaddingValues(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
                    state = deleteState.buttonState,
                    isDestructive = true,
                    onClick = { onDeleteClicked() },
                )
            }
        }
    }
    // Shown or hidden purely from state.isBlockingLoading. It is emitted after the outer column,
    // outside the scroll container, so it does not scroll with the form.
    FullScreenLoadingOverlayLayout(isLoading = state.isBlockingLoading)
}

/*
 * Picks a string id by the referral's kind and resolves it with stringResource, so it can be
 * called only from a composable.
 */
package mappers

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.medical.model.NoteDoctor
import app.status.TitleState
import wu.StringRes

/** The name of a referral's kind, as the medical record names the same kinds. */
@Composable
fun referralTypeTitle(title: TitleState.TypeTitle): String = stringResource(
    when (title.type) {
        // Used as an expression, this when must cover every value of title.type, so adding a kind
        // needs a branch here.
        NoteDoctor.CONSULTATION -> StringRes.consultation
        NoteDoctor.DIAGNOSTICS -> StringRes.empty_list_title_treatment_plan_type_diagnostics
        NoteDoctor.REHABILITATION -> StringRes.empty_list_title_treatment_plan_type_rehabilitation
        NoteDoctor.HOSPITALIZATION -> StringRes.empty_list_title_treatment_plan_type_hospitalization
        NoteDoctor.TESTING -> StringRes.analyzes
    }
)

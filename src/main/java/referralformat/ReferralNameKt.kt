package referralformat

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.medical.model.NoteDoctor
import app.status.TitleState
import resources.R

/** The name a referral row shows: its own title, else its type's name, else plain "Referral". */
@Composable
fun referralName(title: TitleState): String = when (title) {
    is TitleState.Title -> title.title
    is TitleState.TypeTitle -> stringResource(
        when (title.type) {
            NoteDoctor.CONSULTATION -> R.string.consultation
            NoteDoctor.DIAGNOSTICS -> R.string.diagnostic
            NoteDoctor.REHABILITATION -> R.string.rehabilitation
            NoteDoctor.HOSPITALIZATION -> R.string.hospitalization
            NoteDoctor.TESTING -> R.string.analyzes
        }
    )
    TitleState.DefaultTitle -> stringResource(R.string.referral)
}

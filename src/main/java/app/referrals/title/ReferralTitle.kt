package app.referrals.title

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.status.TitleState
import mappers.referralTypeTitle
import wu.StringRes

/** A referral's title: its own name, else its kind's name, else the default "treatment plan". */
@Composable
fun referralTitle(title: TitleState): String = when (title) {
    is TitleState.Title -> title.title
    is TitleState.TypeTitle -> referralTypeTitle(title)
    TitleState.DefaultTitle -> stringResource(StringRes.treatment_plan)
}

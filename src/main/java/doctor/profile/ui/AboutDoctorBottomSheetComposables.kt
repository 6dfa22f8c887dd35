/*
 * Provides fixed header and spacer items for a lazy list, each a composable lambda with a
 * LazyItemScope receiver so it can be passed directly as the content of a LazyListScope item call.
 * The three headers share one layout: localized text in the Title1 theme style, with 32dp top
 * padding and 16dp horizontal padding. dividerItem adds only vertical space between sections.
 */
package doctor.profile.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.StringRes
import theme.ThemeToken
import theme.textStyle

internal object AboutDoctorBottomSheetComposables {

    /**
     * Because this is a val on an object, every caller and every recomposition uses the same
     * lambda instance, and stringResource resolves the text for the current configuration.
     */
    val doctorTrainingsItem: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text = stringResource(StringRes.doctor_trainings_one),
                modifier =
                    Modifier
                        .padding(top = 32.dp)
                        .padding(horizontal = 16.dp),
                style = ThemeToken.Title1.textStyle(),
            )
        }

    /**
     * Uses the same padding and style as doctorTrainingsItem, so the section headers line up.
     */
    val scientificPublicationsItem: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text = stringResource(StringRes.scientific_publications),
                modifier =
                    Modifier
                        .padding(top = 32.dp)
                        .padding(horizontal = 16.dp),
                style = ThemeToken.Title1.textStyle(),
            )
        }

    /**
     * Changing padding here without changing the other headers would misalign this one.
     */
    val publicationsItem: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text = stringResource(StringRes.publications),
                modifier =
                    Modifier
                        .padding(top = 32.dp)
                        .padding(horizontal = 16.dp),
                style = ThemeToken.Title1.textStyle(),
            )
        }

    /**
     * Gives 16dp of height and no width, so it separates items without drawing anything.
     */
    val dividerItem: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(modifier = Modifier.height(16.dp))
        }
}

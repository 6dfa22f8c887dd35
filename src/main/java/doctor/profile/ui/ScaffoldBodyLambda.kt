/*
 * Chooses the scaffold body: a Divider placeholder while loading, otherwise the supplied content
 * composable given the current appointment-places state.
 */
package doctor.profile.ui

import androidx.compose.foundation.layout.p_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.clinic.mapper.AppointmentPlaces
import unit.Dimens
import layout.Divider

class ScaffoldBodyLambda(
    private val isLoading: Boolean,
    private val content: @Composable (AppointmentPlaces) -> Unit,
    private val viewState: State<AppointmentPlaces>,
) {
    @Composable
    fun renderBody() {
        if (isLoading) {
            Divider(modifier = p_2.i(Modifier, Dimens.of(0)))
        } else {
            // Reading viewState.value here makes this composable recompose whenever the state
            // changes.
            content(viewState.value)
        }
    }
}

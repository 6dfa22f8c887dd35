package app.editor.actions

import androidx.activity.result.ActivityResult as ClinicSearchResult
import kotlin.jvm.functions.Function1

/**
 * Callback for a ClinicSearchResult that ignores every result it receives.
 */
data object NoOpConsumer : Function1<ClinicSearchResult, Unit> {
    override fun invoke(p1: ClinicSearchResult) {

    }
}

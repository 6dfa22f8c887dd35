package app.editor.actions

import androidx.activity.result.ActivityResult
import kotlin.jvm.functions.Function1

/**
 * Callback for an ActivityResult that ignores every result it receives.
 */
data object NoOpConsumer : Function1<ActivityResult, Unit> {
    override fun invoke(p1: ActivityResult) {

    }
}

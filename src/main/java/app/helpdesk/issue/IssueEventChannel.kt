package app.helpdesk.issue

import app.issue.model.HelpDeskIssue
import kotlinx.coroutines.flow.MutableSharedFlow

class IssueEventChannel : FilterItemsState, ReducerScope {

    /**
     * The large buffer keeps tryEmit from failing while collectors are slow. With no collectors,
     * emissions are dropped.
     */
    override val events: MutableSharedFlow<State> = MutableSharedFlow(extraBufferCapacity = Int.MAX_VALUE)

    override fun showIssue(issue: HelpDeskIssue) {
        events.tryEmit(State.ScreenContent(issue))
    }

    override fun selectIssue(issue: HelpDeskIssue) {
        events.tryEmit(State.IssueSelected(issue))
    }
}

/*
 * Publishes issue edits and creations as screen states on one shared flow. The unbounded extra
 * buffer keeps tryEmit from failing when collectors are slow, but emissions made while no
 * collector is active are dropped, because replay is zero.
 */
package app.helpdesk.issue

import app.issue.model.HelpDeskIssue
import kotlinx.coroutines.flow.MutableSharedFlow

class IssueEventChannel : FilterItemsState, ReducerScope {

    override val events: MutableSharedFlow<FilterItemsState.ScreenState> = MutableSharedFlow(extraBufferCapacity = Int.MAX_VALUE)

    override fun issueEdited(issue: HelpDeskIssue) {
        events.tryEmit(FilterItemsState.ScreenState.ScreenContent(issue))
    }

    override fun issueCreated(issue: HelpDeskIssue) {
        events.tryEmit(FilterItemsState.ScreenState.IssueCreated(issue))
    }
}

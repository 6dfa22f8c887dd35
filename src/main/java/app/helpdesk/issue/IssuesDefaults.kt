/*
 * Holds the issue list's starting state: a list that is not refreshing, filled with five
 * placeholder items and no issues.
 */
package app.helpdesk.issue

internal object IssuesDefaults {
    private val DEFAULT_STATE = IssuesViewModel.State.IssuesList(
        refreshing = false,
        listItems = listOf(
            IssuesListItem.Placeholder,
            IssuesListItem.Placeholder,
            IssuesListItem.Placeholder,
            IssuesListItem.Placeholder,
            IssuesListItem.Placeholder,
        ),
    )

    fun getDefaultState(): IssuesViewModel.State.IssuesList = DEFAULT_STATE
}

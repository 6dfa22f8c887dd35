package status

import app.issue.model.HelpDeskIssueStatus
import me.ondoc.patient.R

/** The badge of a help-desk issue status: its background drawable and its label. */
fun styleOf(status: HelpDeskIssueStatus): Pair<Int, Int> = when (status) {
    HelpDeskIssueStatus.CREATED -> R.drawable.bg_status_created_background to R.string.help_desk_status_created
    HelpDeskIssueStatus.IN_PROGRESS -> R.drawable.bg_status_confirmed_background to R.string.help_desk_status_in_progress
    HelpDeskIssueStatus.CLOSED -> R.drawable.bg_status_completed_background to R.string.help_desk_status_closed
}

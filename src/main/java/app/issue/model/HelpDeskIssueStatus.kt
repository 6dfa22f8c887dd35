package app.issue.model

/**
 * Where a help-desk issue stands. Only a CREATED issue can still be edited by the patient.
 */
enum class HelpDeskIssueStatus {
    CREATED,
    IN_PROGRESS,
    CLOSED,
}

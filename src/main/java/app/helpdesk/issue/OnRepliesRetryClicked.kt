package app.helpdesk.issue

import app.helpdesk.issue.HelpDeskIssueViewModel.HelpDeskIssueEvent

/**
 * Another HelpDeskIssueEvent singleton without data, so every use refers to one instance.
 */
object OnRepliesRetryClicked : HelpDeskIssueEvent

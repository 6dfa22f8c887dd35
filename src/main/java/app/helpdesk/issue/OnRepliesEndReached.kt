/*
 * Payload-free singleton help desk issue event, shared by every dispatch.
 */
package app.helpdesk.issue

import app.helpdesk.issue.HelpDeskIssueViewModel.HelpDeskIssueEvent

object OnRepliesEndReached : HelpDeskIssueEvent

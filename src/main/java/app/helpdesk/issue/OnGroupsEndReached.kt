/*
 * Payload-free singleton clinic groups event, shared by every dispatch.
 */
package app.helpdesk.issue

import app.helpdesk.issue.ClinicGroupsViewModel.ClinicGroupsEvent

object OnGroupsEndReached : ClinicGroupsEvent

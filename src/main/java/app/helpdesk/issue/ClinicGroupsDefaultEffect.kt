/*
 * Declares a stateless singleton that is typed as a ClinicListViewModel2 event.
 */
package app.helpdesk.issue

object ClinicGroupsDefaultEffect : ClinicListViewModel2.Event

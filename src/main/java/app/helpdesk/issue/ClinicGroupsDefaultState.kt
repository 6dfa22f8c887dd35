/*
 * Declares another stateless singleton that is also typed as a ClinicListViewModel2 event.
 */
package app.helpdesk.issue

object ClinicGroupsDefaultState : ClinicListViewModel2.Event

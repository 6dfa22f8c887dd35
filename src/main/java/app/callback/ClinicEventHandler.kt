/*
 * Supplies ClinicEvent values through EventSourceProvider and declares no members of its own.
 */
package app.callback

import events2.EventSourceProvider

interface ClinicEventHandler : EventSourceProvider<ClinicEvent>

/*
 * Single-method cancel action; because it is a fun interface, a lambda can implement it.
 */
package app.selrotix

import me.ondoc.patient.data.models.vm.SelroTixCountdownViewModel

fun interface CountdownCanceller {

    fun cancel(model: SelroTixCountdownViewModel)
}

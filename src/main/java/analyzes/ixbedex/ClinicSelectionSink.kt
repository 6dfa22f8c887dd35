/*
 * Write side through which a chosen clinic is published.
 */
package analyzes.ixbedex

interface ClinicSelectionSink {

    fun ixbeDex(selectedClinic: SelectedClinic)
}

/*
 * Lets a screen hand its program id to a presenter before it loads.
 */
package galrarel

interface ProgramIdReceiver {
    fun setProgramId(programId: Long)
}

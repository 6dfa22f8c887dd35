/*
 * Lets the host of EnterPartnersCodeDialog receive the program id and the trimmed code the user
 * entered.
 */
package partners

interface EnterPartnersCodeDialogCallbacks {

    fun onCodeEntered(partnersProgramId: Long, code: String)
}

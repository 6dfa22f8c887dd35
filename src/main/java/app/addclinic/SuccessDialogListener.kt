/*
 * Host callback for AddClinicSuccessDialog's done button click.
 */
package app.addclinic

interface SuccessDialogListener {
    fun onSuccessButtonClick()
}

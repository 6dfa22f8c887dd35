/*
 * Single-method callback that reports a tooth number.
 */
package teeth.ui

interface ToothNumberCallback {

    fun onNumber(number: Long)

}

/*
 * Declares an empty singleton object with no members or state.
 */
package util3

object Holder {

}

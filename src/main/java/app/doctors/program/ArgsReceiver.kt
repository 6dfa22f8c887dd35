/*
 * Declares one hook through which an object receives a string-keyed argument map.
 */
package app.doctors.program

interface ArgsReceiver {

    fun setArgs(args: HashMap<String, Any>)
}

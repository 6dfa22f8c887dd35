/*
 * Contract for receiving a string-keyed map of arguments.
 */
package ui.drabebex

import java.util.HashMap

interface ArgsReceiver {

  fun setArgs(args: HashMap<String, Any>)
}

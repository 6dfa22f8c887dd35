/*
 * Lets a view be given a map of named arguments of any type.
 */
package app.garnezo.presenter

import java.util.HashMap

interface ArgsView {
    fun setArgs(args: HashMap<String, Any>)
}

/*
 * Declares how a component receives its named arguments as a map.
 */
package appointment

interface ArgsAware {
    fun setArgs(args: HashMap<String, Any>)
}

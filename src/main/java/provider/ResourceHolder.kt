/*
 * Declares an empty interface with a DefaultImpl singleton object.
 */
package provider

interface ResourceHolder {
    object DefaultImpl : ResourceHolder
}

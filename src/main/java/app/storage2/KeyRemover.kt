/*
 * Contract for removing the value stored under a given string key.
 */
package app.storage2

interface KeyRemover {
    fun remove(key: String)
}

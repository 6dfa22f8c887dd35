/*
 * Callback that receives quick filter changes as a key-to-value map.
 */
package app.search.complex

import java.util.HashMap

interface QuickFilterDiffListener {

    fun onFilterDiff(quickFilterDiff: HashMap<String, Any>)
}

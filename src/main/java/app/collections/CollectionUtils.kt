/*
 * Drops null and NONE scopes from an iterable, and merges two collections while keeping first-seen
 * order with no duplicates.
 */
package app.collections

import scopes.BaseViewModel2
import util2.ScopeCollection

internal object CollectionUtils {

    fun filterScopes(scopes: Iterable<BaseViewModel2?>): ScopeCollection<BaseViewModel2> {
        val result = ScopeCollection<BaseViewModel2>()
        for (scope in scopes) {
            // The identity check skips only the NONE instance itself.
            if (scope != null && scope !== BaseViewModel2.MedicalReferralEditEffect.NONE) {
                result.add(scope)
            }
        }
        return result
    }

    fun <T> mergeCollections(
        collection1: Collection<T>?,
        collection: Collection<T>
    ): Collection<T>? {
        // An empty second collection returns the first one unchanged, even when it is null.
        if (collection.isEmpty()) return collection1
        if (collection1 == null) return collection
        // A LinkedHashSet is grown in place; any other type is copied first. For example, [1, 2]
        // merged with [2, 3] gives [1, 2, 3].
        if (collection1 is LinkedHashSet) {
            collection1 += collection
        } else {
            val set1 = LinkedHashSet(collection1)
            set1 += collection
            return set1
        }
        return collection1
    }

}

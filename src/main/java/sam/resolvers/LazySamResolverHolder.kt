/*
 * Holds the given SAM-with-receiver resolvers and a nullable value cache keyed by ClassKey from
 * the storage provider.
 */
package sam.resolvers

import classmodel.ClassKey
import storagecore.NullableValueCache
import storagecore.StorageProvider
import typemodel.ResolvedType

class LazySamResolverHolder(
        storageManager: StorageProvider,
        val samWithReceiverResolvers: Iterable<Any>
) : SamResolver {
    val lazyCache: NullableValueCache<ClassKey, ResolvedType?> = storageManager.createNullableValueCache()

}

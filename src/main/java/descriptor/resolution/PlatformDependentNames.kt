/*
 * Holds one FqName, kotlin.internal.PlatformDependent, built once and returned by the static
 * getter.
 */
package descriptor.resolution

import names.FqName

object PlatformDependentNames {
    private val PLATFORM_DEPENDENT_FQ_NAME = FqName("kotlin.internal.PlatformDependent")

    @JvmStatic
    fun getPlatformDependentFqName(): FqName = PLATFORM_DEPENDENT_FQ_NAME
}

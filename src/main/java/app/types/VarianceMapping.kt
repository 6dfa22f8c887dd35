/*
 * Maps the three TypeVariance values one-to-one to KotlinVariance; because there is no else
 * branch, every value must be listed.
 */
package app.types

import typesystem.TypeVariance

fun TypeVariance.toKotlinVariance(): KotlinVariance =
    when (this) {
        TypeVariance.INVARIANT -> KotlinVariance.INV
        TypeVariance.IN_VARIANCE -> KotlinVariance.IN
        TypeVariance.OUT_VARIANCE -> KotlinVariance.OUT
    }

package me.ondoc.data.models

/**
 * Stands for "no content" in Rx streams, which may not emit null.
 */
class RxEmpty

package me.ondoc.data.models

/**
 * Wraps a value that may be null so that an Rx stream can still emit it.
 */
class NullableRxResult<T>(val data: T?)

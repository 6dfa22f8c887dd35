/*
 * Holds a zero constant that only this file can see.
 */
package me.ondoc.patient.data.models.vm

private const val EMPTY_RES = 0

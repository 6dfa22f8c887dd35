/*
 * Reverses SpecializationViewModel's constructor by rebuilding its id, name and alias triple.
 */
package me.ondoc.patient.data.models.vm

fun SpecializationViewModel.toTriple() = Triple(id, name, alias)

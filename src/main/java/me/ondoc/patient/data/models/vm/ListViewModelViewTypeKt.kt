/*
 * Gives ListViewModelViewType the code 10030 for PARTNERS_PROGRAMS through an extension getter,
 * which Java callers reach through ListViewModelViewTypeKt.
 */
@file:JvmName("ListViewModelViewTypeKt")

package me.ondoc.patient.data.models.vm

val ListViewModelViewType.PARTNERS_PROGRAMS: Int
    get() = 10030

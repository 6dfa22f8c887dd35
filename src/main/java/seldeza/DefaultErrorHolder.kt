/*
 * Declares an empty singleton object that has no members.
 */
package seldeza

object DefaultErrorHolder

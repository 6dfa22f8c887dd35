/*
 * Adds nothing to CallView; it serves as a presenter's view bound.
 */
package app.melbevex

interface CallScreenView : CallView

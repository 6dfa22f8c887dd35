/*
 * Singleton page item for the survey end card, which is shown alone.
 */
package survey

object EndItem:AdapterItem()

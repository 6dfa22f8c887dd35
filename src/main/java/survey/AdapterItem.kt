/*
 * Sealed page kinds that QuestionPagerAdapter lays out as pager pages.
 */
package survey

sealed class AdapterItem

/*
 * ConcurrentQueue of Task items, built with its boolean argument set to false.
 */
package app.dispatch

import concurrent.ConcurrentQueue

internal class WorkQueue : ConcurrentQueue<Task>(false)

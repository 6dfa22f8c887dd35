/*
 * The view type that ResultDispatcher calls; it adds no members beyond c_2.
 */
package result.dispatch

import image.target.c_2

interface ResultView : c_2

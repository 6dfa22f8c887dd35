/*
 * Re-exports analytics.Analytics under the app.analytics package.
 */
package app.analytics

typealias Analytics = analytics.Analytics

package app.settings.config

/** A screen that shows a part of the user's notification settings. */
interface ConfigHost

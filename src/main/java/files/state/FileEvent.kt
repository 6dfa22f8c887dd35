package files.state

/** The file list's events under the name the screens import. */
internal typealias FileEvent = StateReducer.FileEvent

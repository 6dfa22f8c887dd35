package files.state

/** The attached-files reducer under the name the editors import. */
internal typealias AttachedFilesStateReducer = StateReducer

package disk.cache

import android.os.StatFs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import java.io.Closeable
import java.io.File
import java.io.IOException

/**
 * A disk cache whose entries are identified by a key and stored as a data file and a metadata file.
 *
 * The cache stores its data in a given [okio.FileSystem].
 */
public interface DiskCache {

    /**
     * Returns the file system that backs this disk cache.
     */
    public fun fileSystem(): FileSystem

    /**
     * Returns the snapshot for `key` if it exists, null otherwise. The returned snapshot should be
     * closed when the caller is done with it.
     */
    @Throws(IOException::class)
    public operator fun get(key: String): Snapshot?

    /**
     * Returns an editor for the entry identified by [key].
     *
     * @return The editor or `null` if the entry is already being edited.
     */
    @Throws(IOException::class)
    public fun edit(key: String): Editor?

    /**
     * A readable snapshot of an entry in the cache.
     */
    public interface Snapshot : Closeable {

        /**
         * Returns the [Path] to the byte data for this entry.
         *
         * The file returned is only safe to read. To write an entry, call [edit].
         */
        public val data: Path get

        /**
         * Returns the [Path] to metadata about this entry that can be used for validation
         *
         * The file returned is only safe to read. To write an entry, call [edit].
         */
        public val metadata: Path get

        /**
         * Returns a new editor for this snapshot's entry, or null if this entry cannot
         * be accessed because the cache is closing.
         */
        @Throws(IOException::class)
        public fun openEditor(): Editor?
    }

    /**
     * Edits an entry in the cache.
     */
    public interface Editor {

        /**
         * Returns the [Path] to write a new [Snapshot] byte entry.
         *
         * The file returned is only safe to write, from 0 to EOF. To read the old file, call [get].
         */
        @get:Throws(IOException::class)
        public val data: Path get

        /**
         * Returns the [Path] to write a new [Snapshot] metadata entry.
         *
         * The file returned is only safe to write, from 0 to EOF. To read the old file, call [get].
         */
        @get:Throws(IOException::class)
        public val metadata: Path get

        /**
         * Commits this edit so it is visible to readers. This releases the edit lock so another edit
         * may be started on the same key.
         */
        @Throws(IOException::class)
        public fun commit(): Snapshot

        /**
         * Aborts this edit. This releases the edit lock so another edit may be started on the same
         * key.
         */
        @Throws(IOException::class)
        public fun abort()
    }

    /**
     * By default the cache gets 2% of the volume, clamped between 10 MiB and 250 MiB.
     */
    public class Builder {
        internal var directory: Path? = null
        internal var fileSystem: FileSystem = FileSystem.SYSTEM
        /**
         * Used only when sizeFraction is 0 or negative.
         */
        internal var fixedSize: Long = 0
        internal var sizeFraction: Double = 0.02
        internal var minimumSize: Long = 10L * 1024 * 1024
        internal var maximumSize: Long = 250L * 1024 * 1024
        internal var dispatcher: CoroutineDispatcher = Dispatchers.IO

        /**
         * Sets the directory to store the cache.
         */
        public fun directory(directory: Path): Builder {
            this.directory = directory
            return this
        }

        /**
         * Sets the directory to hold cache data.
         */
        public fun directory(directory: File): Builder {
            // Delegates to the Path overload, so both setters store the same field.
            directory(directory.toOkioPath())
            return this
        }

        public fun build(): DiskCache {
            // A directory is required; build throws IllegalStateException if none was set.
            val directory = directory ?: error("directory == null")
            // For example, 2% of 64 GiB is about 1.28 GiB and is clamped down to 250 MiB, while 2%
            // of 200 MiB is 4 MiB and is raised to 10 MiB.
            val maxSize = if (sizeFraction > 0) {
                try {
                    @Suppress("TooGenericExceptionCaught")
                    val stats = StatFs(directory.toFile().apply { mkdir() }.absolutePath)
                    // This is the volume's total size, not its free space.
                    val available = stats.blockCountLong * stats.blockSizeLong
                    (sizeFraction * available).toLong().coerceIn(minimumSize, maximumSize)
                } catch (_: Exception) {
                    // Any failure while reading volume stats falls back to the minimum size
                    // instead of failing the build.
                    minimumSize
                }
            } else fixedSize

            return RealDiskCache(
                maxSize = maxSize,
                directory = directory,
                fileSystem = fileSystem,
                dispatcher = dispatcher,
            )
        }
    }
}

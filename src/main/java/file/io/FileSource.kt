/*
 * Reads DataStore Preferences from an okio path. scope.value is used as an AtomicBoolean closed
 * flag: close sets it, and readData checks it before reading, as does the FileSink subclass in
 * writeData. A missing file gives emptyPreferences.
 */
package file.io

import androidx.datastore.core.ReadScope
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.emptyPreferences
import okio.FileSystem
import okio.Path
import okio.buffer
import okio.use
import util.ValueHolder
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileSource(
    val fileSystem: FileSystem,
    val path: Path,
) : ReadScope<Preferences> {
    val scope = ValueHolder(26)

    override suspend fun readData(): Preferences {
        if ((scope.value as AtomicBoolean).get()) {
            throw IllegalStateException("This scope has already been closed.")
        }

        // If the file vanished, emptyPreferences is returned; if it exists again when checked, it
        // is read a second time.
        return try {
            fileSystem.source(path).buffer().use { source ->
                PreferencesSerializer.readFrom(source)
            }
        } catch (fnfe: FileNotFoundException) {
            // No file means the default value; a file that exists by now is read once more.
            if (!fileSystem.exists(path)) {
                return emptyPreferences()
            }

            fileSystem.source(path).buffer().use { source ->
                PreferencesSerializer.readFrom(source)
            }
        }
    }

    override fun close() {
        (scope.value as AtomicBoolean).set(true)
    }
}

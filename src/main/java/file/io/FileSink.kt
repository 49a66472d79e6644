package file.io

import androidx.datastore.core.WriteScope
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import okio.FileSystem
import okio.Path
import okio.buffer
import okio.use
import java.util.concurrent.atomic.AtomicBoolean

class FileSink(
    fileSystem: FileSystem,
    path: Path,
) : FileSource(fileSystem, path), WriteScope<Preferences> {
    /**
     * Writing is refused after close(). openReadWrite creates the file when it is absent; an
     * older, longer value is cut off, and the buffered bytes are flushed to the file.
     */
    override suspend fun writeData(value: Preferences) {
        if ((scope.value as AtomicBoolean).get()) {
            throw IllegalStateException("This scope has already been closed.")
        }

        fileSystem.openReadWrite(path).use { handle ->
            handle.resize(0L)
            handle.sink().buffer().use { sink ->
                PreferencesSerializer.writeTo(value, sink)
                sink.flush()
            }
        }
    }
}

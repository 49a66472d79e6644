package file.io

import a0.D0_2
import f0.b_2
import f0.i_2
import okio.FileSystem
import okio.Path
import okio.buffer
import okio.use
import java.util.concurrent.atomic.AtomicBoolean

class FileSink(
    fileSystem: FileSystem,
    path: Path,
) : FileSource(fileSystem, path), D0_2<b_2> {
    /**
     * Writing is refused after close(). openReadWrite creates the file when it is absent; an
     * older, longer value is cut off, and the buffered bytes are flushed to the file.
     */
    override suspend fun a(value: b_2) {
        if ((scope.value as AtomicBoolean).get()) {
            throw IllegalStateException("This scope has already been closed.")
        }

        fileSystem.openReadWrite(path).use { handle ->
            handle.resize(0L)
            handle.sink().buffer().use { sink ->
                i_2.a.b(value, sink)
                sink.flush()
            }
        }
    }
}

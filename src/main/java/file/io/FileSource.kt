package file.io

import a0.o0
import f0.b_2
import f0.i_2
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
) : o0<b_2> {
    val scope = ValueHolder(26)

    /**
     * Reading is refused after close(); the flag is an AtomicBoolean, so a close() from another
     * thread is seen here.
     */
    override suspend fun b(): b_2 {
        if ((scope.value as AtomicBoolean).get()) {
            throw IllegalStateException("This scope has already been closed.")
        }

        return try {
            fileSystem.source(path).buffer().use { source ->
                i_2.a.a(source)
            }
        } catch (fnfe: FileNotFoundException) {
            // No file means the default value; a file that exists by now is read once more.
            if (!fileSystem.exists(path)) {
                return b_2(true)
            }

            // The file appeared after the first open failed. If this second read throws too, the
            // exception reaches the caller.
            fileSystem.source(path).buffer().use { source ->
                i_2.a.a(source)
            }
        }
    }

    override fun close() {
        (scope.value as AtomicBoolean).set(true)
    }
}

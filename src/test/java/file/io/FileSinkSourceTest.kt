/*
 * Tests that preferences written to a file by FileSink read back equal through FileSource, that a
 * file not created yet reads as empty preferences, and that a closed FileSink throws
 * IllegalStateException from both writeData and readData. The second write is checked against the
 * file's raw bytes, so a write that only overwrote the start of a longer file would fail. Both
 * tests use okio's system file system on a real temporary directory.
 */
package file.io

import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import okio.Buffer
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class FileSinkSourceTest {
    private val fs = FileSystem.SYSTEM
    /**
     * JUnit builds a new instance for each test, so each test gets its own new temporary
     * directory, and the file starts out absent.
     */
    private val path = Files.createTempDirectory("prefs").toOkioPath() / "settings.preferences_pb"

    @Test
    fun valueWrittenThroughSinkReadsBackEqualAndMissingFileIsEmpty() = runBlocking {
        assertEquals(emptyPreferences(), FileSource(fs, path).readData())
        val value = mutablePreferencesOf(
            stringPreferencesKey("SelectedLanguage") to "pt",
            floatPreferencesKey("VoiceSpeed") to 1.5f,
            intPreferencesKey("count") to 3,
            booleanPreferencesKey("s_enabled") to true,
        )
        FileSink(fs, path).writeData(value)
        assertEquals(value, FileSource(fs, path).readData())
        // A shorter value replaces the file whole: no bytes of the longer one are left after it.
        val shorter = mutablePreferencesOf(intPreferencesKey("count") to 4)
        FileSink(fs, path).writeData(shorter)
        // The expected bytes are what the serializer itself writes for the shorter value into an
        // in-memory buffer.
        val expected = Buffer()
        PreferencesSerializer.writeTo(shorter, expected)
        assertEquals(expected.readByteString(), fs.read(path) { readByteString() })
    }

    @Test
    fun bothRefuseAfterClose() {
        val sink = FileSink(fs, path)
        sink.close()
        assertThrows(IllegalStateException::class.java) { runBlocking { sink.writeData(emptyPreferences()) } }
        assertThrows(IllegalStateException::class.java) { runBlocking { sink.readData() } }
    }
}

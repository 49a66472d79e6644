package file.io

import f0.b_2
import f0.i_2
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
    private val path = Files.createTempDirectory("prefs").toOkioPath() / "settings.preferences_pb"

    @Test
    fun valueWrittenThroughSinkReadsBackEqualAndMissingFileIsEmpty() = runBlocking {
        assertEquals(b_2(true), FileSource(fs, path).b())
        val value = b_2(false)
        value.values["SelectedLanguage"] = "pt"
        value.values["VoiceSpeed"] = 1.5f
        value.values["count"] = 3
        value.values["s_enabled"] = true
        FileSink(fs, path).a(value)
        assertEquals(value, FileSource(fs, path).b())
        // A shorter value replaces the file whole: no bytes of the longer one are left after it.
        val shorter = b_2(false)
        shorter.values["count"] = 4
        FileSink(fs, path).a(shorter)
        val expected = Buffer()
        i_2.a.b(shorter, expected)
        assertEquals(expected.readByteString(), fs.read(path) { readByteString() })
    }

    @Test
    fun bothRefuseAfterClose() {
        val sink = FileSink(fs, path)
        sink.close()
        assertThrows(IllegalStateException::class.java) { runBlocking { sink.a(b_2(false)) } }
        assertThrows(IllegalStateException::class.java) { runBlocking { sink.b() } }
    }
}

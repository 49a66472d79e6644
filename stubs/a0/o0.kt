// Stand-in for DataStore's read connection (a0.o0 in the app's build): reads the stored value.
package a0

import java.io.Closeable

interface o0<T> : Closeable {
    suspend fun b(): T
}

// Stand-in for DataStore's read-write connection (a0.D0_2 in the app's build): also writes the value.
package a0

interface D0_2<T> : o0<T> {
    suspend fun a(value: T)
}

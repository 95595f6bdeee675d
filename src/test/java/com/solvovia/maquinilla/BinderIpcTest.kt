/*
 * Tests RemoteInterfaceStub and RemoteInterfaceProxy with an in-process doubler. The proxy writes
 * an int, and the stub replies with twice that value or a written exception. The tests cover a
 * normal round trip, a request without the interface token, an exception carried back in the reply
 * and an unknown transaction code.
 */
package com.solvovia.maquinilla

import android.os.IBinder
import android.os.Parcel
import ipc.binder.RemoteInterfaceProxy
import ipc.binder.RemoteInterfaceStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An AIDL-style caller of the binder base: one call that doubles a number. */
@RunWith(RobolectricTestRunner::class)
class BinderIpcTest {
    private class Doubler : RemoteInterfaceStub(DESCRIPTOR) {
        override fun dispatchTransact(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
            // Returning false reports the code as unhandled; the last test checks this with DOUBLE
            // + 1.
            if (code != DOUBLE) return false
            val value = data.readInt()
            if (value < 0) {
                // The exception is written into the reply rather than thrown, and the test expects
                // it back as an IllegalArgumentException on the proxy side.
                reply.writeException(IllegalArgumentException("negative"))
            } else {
                reply.writeNoException()
                reply.writeInt(value * 2)
            }
            return true
        }
    }

    private class DoublerProxy(remote: IBinder) : RemoteInterfaceProxy(remote, DESCRIPTOR) {
        /**
         * The default parcel comes from newRequestParcel. A bare Parcel.obtain has no interface
         * token, and the test expects SecurityException for it.
         */
        fun double(value: Int, data: Parcel = newRequestParcel()): Int {
            data.writeInt(value)
            val reply = transactRemote(DOUBLE, data)
            // The reply is recycled only after its int has been read.
            return reply.readInt().also { reply.recycle() }
        }
    }

    private val stub = Doubler()

    @Test
    fun proxyCallReachesTheStubAndTheReplyComesBack() {
        assertEquals(42, DoublerProxy(stub).double(21))
    }

    @Test
    fun wrongTokenRemoteExceptionAndUnknownCode() {
        assertThrows(SecurityException::class.java) { DoublerProxy(stub).double(1, Parcel.obtain()) }

        val error = assertThrows(IllegalArgumentException::class.java) { DoublerProxy(stub).double(-1) }
        assertEquals("negative", error.message)

        val unknown = Parcel.obtain().apply { writeInterfaceToken(DESCRIPTOR) }
        // The stub is called directly with a valid token, so only the unknown code decides the
        // false result.
        assertFalse(stub.transact(DOUBLE + 1, unknown, Parcel.obtain(), 0))
    }

    private companion object {
        const val DESCRIPTOR = "com.solvovia.maquinilla.IDoubler"
        const val DOUBLE = IBinder.FIRST_CALL_TRANSACTION
    }
}

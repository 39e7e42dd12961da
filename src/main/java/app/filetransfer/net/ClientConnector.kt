/*
 * Connects the client to the receiver on port 7951 on the IO dispatcher. It stores the socket and
 * object streams on the ClientService, writes two ints, then starts receiving and sends the files.
 * The service's connected flag is raised once the socket connects and cleared on any failure.
 */
package app.filetransfer.net

import com.telrilio.filetransfer.service.ClientService
import com.telrilio.filetransfer.service.ServerService
import crash.CrashReporter
import kotlinx.coroutines.Dispatchers
import logging.Logger2
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.io.ObjectOutputStream
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

class ClientConnector(private val service: ClientService, private val socket: Socket? = null) {
    suspend fun connectInBackground() = withContext(Dispatchers.IO) {
        val connector = ClientConnector(service, socket)
        connector.connect()
    }

    private suspend fun connect() {
        val startSignal = service.connected
        service.isTransferring.set(true)
        service.isTransferring.set(false)

        try {
            if (socket == null) {
                // Only the path without a supplied socket waits 4200 ms before connecting.
                delay(4200)
            }
            // The setting "sharein.receiver.address" names the receiver instead of the gateway
            // (127.0.0.1 when sender and receiver run in one process).
            val serverIpAddress = System.getProperty("sharein.receiver.address") ?: run {
            val gateWay = service.wifiManager.dhcpInfo.gateway
            val bytes = BigInteger.valueOf(gateWay.toLong()).toByteArray()
            // The gateway int holds the octets in reverse order, so they are flipped back here
            InetAddress.getByAddress(bytes).hostAddress.toString()
                .split(".").asReversed().joinToString(".")
            }
            Logger2.log()
            // The Socket constructor connects at once, while a supplied socket is stored first and
            // then connected to the same address.
            if (socket == null) {
                service.socket = Socket(serverIpAddress, 7951)
            } else {
                val inetSocketAddress =
                    InetSocketAddress(serverIpAddress, 7951)
                service.socket = socket
                socket.connect(inetSocketAddress)
            }
            startSignal.set(true)
            // The output stream is made first because the ObjectInputStream constructor blocks
            // until it reads the peer's stream header.
            service.objectOutputStream = ObjectOutputStream(service.socket.getOutputStream())
            service.objectInputStream = object : ObjectInputStream(service.socket.getInputStream()) {
                override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                    // Any class name that ServerService.isTransferClass rejects throws
                    // InvalidClassException when read, instead of being loaded.
                    if (!ServerService.isTransferClass(desc.name)) {
                        throw InvalidClassException(desc.name, "Unexpected class in transfer data")
                    }
                    return super.resolveClass(desc)
                }
            }
            System.currentTimeMillis()
            service.objectOutputStream.writeInt(9)
            service.objectOutputStream.writeInt(0xe0)
            service.objectOutputStream.flush()
            service.startReceiving()
            ClientService.sendFiles(service, false)
        } catch (e: Exception) {
            // Any failure clears the connected flag, resets the connection on the main thread and
            // then reports the loss to the service.
            Logger2.error()
            CrashReporter.get().record(e)
            startSignal.set(false)
            e.message
            Logger2.error()
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                ClientService.resetConnection()
            }
            service.isConnectionLost()
        }
    }
}

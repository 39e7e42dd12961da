/*
 * Runs a sender service and a receiver service against each other inside one Robolectric process,
 * then checks what arrives on disk and in the history table. setUp writes a fixed tree of seeded
 * random bytes and clears the static fragment slots. Each test puts ShareFile entries into the
 * chooser's shared selection cache, and receiverListensAndSenderConnects has the sender connect
 * only after the receiver's socket is bound. Progress is observed by polling: waitFor idles the
 * main looper so posted callbacks run. tearDown undoes every static piece of state: the socket,
 * the service, the cache, the database singleton and Koin.
 */
package com.telrilio.filetransfer

import android.os.Environment
import android.os.Looper
import com.telrilio.filetransfer.model.ShareFile
import com.telrilio.filetransfer.room.AppDatabase
import com.telrilio.filetransfer.service.ClientService
import com.telrilio.filetransfer.service.ServerService
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment
import com.telrilio.filetransfer.ui.fragment.SearchDeviceFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.net.Socket
import kotlin.random.Random

/**
 * The Wi-Fi transfer over loopback in one process: the receiver's ServerService accepts on port
 * 7951, the sender's ClientService connects to sharein.receiver.address and sends the selection.
 */
@RunWith(RobolectricTestRunner::class)
class TransferTest {
    /**
     * Held as a controller so tearDown can destroy the service; it stays null if a test fails
     * before creating it.
     */
    private var server: ServiceController<ServerService>? = null
    /**
     * Nullable for the same reason, so tearDown reaches the socket through safe calls.
     */
    private var client: ClientService? = null
    private lateinit var sent: File

    @Before
    fun setUp() {
        // Gives the device external storage, which shareIn resolves received files against.
        ShadowEnvironment.addExternalDir("sdcard")
        // Points the sender at loopback; tearDown clears the property so it does not leak into
        // other test classes.
        System.setProperty("sharein.receiver.address", "127.0.0.1")
        // No screen of an earlier test's activity may take the services' callbacks.
        SearchDeviceFragment.activeInstance = null
        SearchDeviceFragment.visibleInstance = null
        ConnectedDataFragment.instance = null
        ConnectedDataFragment.backgroundInstance = null
        val app = RuntimeEnvironment.getApplication()
        sent = File(app.filesDir, "sent").apply { mkdirs() }
        // Fixed seeds make the bytes repeatable, and the four sizes (20 000, 9 000, 3 000, 12 000)
        // differ, so a file landing under another name fails its byte comparison.
        File(sent, "notes.txt").writeBytes(Random(1).nextBytes(20_000))
        File(sent, "song.mp3").writeBytes(Random(2).nextBytes(9_000))
        // writeBytes creates no parent folders, so album/disc must exist first; the folder then
        // holds one file one level down and another two levels down.
        File(sent, "album/disc").mkdirs()
        File(sent, "album/cover.txt").writeBytes(Random(3).nextBytes(3_000))
        File(sent, "album/disc/track.txt").writeBytes(Random(4).nextBytes(12_000))
    }

    @After
    fun tearDown() {
        // Any exception from close is ignored so teardown still reaches the steps below.
        try { client?.socket?.close() } catch (e: Exception) { }
        server?.destroy()
        // The cache is static and would otherwise carry this test's selection into the next test.
        FileChooserFragment.selectionCache.value = LinkedHashMap()
        // Drains whatever destroy and the cache reset posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty("sharein.receiver.address")
        // Clears the private static singleton by reflection, so the next test's getInstance does
        // not return this instance and its history rows.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // startKoin fails if Koin is already started, so the next test's application needs it
        // stopped.
        GlobalContext.stopKoin()
        di.KoinContext.current = null
    }

    /**
     * A directory gets length 0, and the type string selects the receiver's folder as the
     * assertions show: others goes to Others, music to Music, folder to Folders.
     */
    private fun shareFile(path: String, type: String) = File(path).let {
        ShareFile(it.path, it.name, if (it.isDirectory) 0 else it.length(), 0, false, false, false,
            null, null, null, it.path, type, true, 0, 0)
    }

    private fun select(vararg files: ShareFile) {
        // Keyed by path, so a file selected twice counts once; LinkedHashMap keeps the order
        // given.
        FileChooserFragment.selectionCache.value = LinkedHashMap(files.associateBy { it.filePath })
    }

    /** Runs the main looper (the services post to Main) until [done] holds, at most 20 s. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is checked only while the condition is false, so a condition that already
        // holds returns at once.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * The hook runs before establish, so anything it sets is in place before the first file is
     * sent.
     */
    private fun receiverListensAndSenderConnects(beforeConnect: (ClientService) -> Unit = {}): ServerService {
        // create() runs only onCreate.
        server = Robolectric.buildService(ServerService::class.java).create()
        val receiver = server!!.get()
        // Without this wait, the sender could connect before the receiver is listening.
        waitFor("the receiver's server socket") { receiver.serverSocket?.isBound == true }
        client = Robolectric.setupService(ClientService::class.java)
        beforeConnect(client!!)
        client!!.establish(Socket())
        return receiver
    }

    private fun rowsReceived() = runBlocking {
        // true counts received rows and false counts sent rows, as the tests use them; a null
        // count reads as 0.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).historyDao().countHistory(true) ?: 0
    }

    private fun shareIn(relative: String) = File(Environment.getExternalStorageDirectory(), "ShareIn/$relative")

    @Test
    fun filesAndFolderReachTheReceiverWithHistory() {
        select(shareFile("$sent/notes.txt", "others"), shareFile("$sent/song.mp3", "music"),
            shareFile("$sent/album", "folder"))
        receiverListensAndSenderConnects()

        // Two files and one folder give three rows, so the folder counts as a single row.
        waitFor("three received history rows") { rowsReceived() >= 3 }

        assertArrayEquals(File(sent, "notes.txt").readBytes(), shareIn("Others/notes.txt").readBytes())
        assertArrayEquals(File(sent, "song.mp3").readBytes(), shareIn("Music/song.mp3").readBytes())
        assertArrayEquals(File(sent, "album/cover.txt").readBytes(), shareIn("Folders/album/cover.txt").readBytes())
        assertArrayEquals(File(sent, "album/disc/track.txt").readBytes(),
            shareIn("Folders/album/disc/track.txt").readBytes())
        waitFor("the sender's history rows") {
            runBlocking {
                AppDatabase.getInstance(RuntimeEnvironment.getApplication()).historyDao().countHistory(false) ?: 0
            } >= 3
        }
    }

    @Test
    fun aCancelledFileIsNotSent() {
        select(shareFile("$sent/notes.txt", "others"), shareFile("$sent/song.mp3", "music"))
        // The sender's screen records the cancel before the file's turn.
        val receiver = receiverListensAndSenderConnects {
            it.cancelledIds["$sent/notes.txt"] = shareFile("$sent/notes.txt", "others")
        }

        waitFor("the other file's history row") { rowsReceived() >= 1 }
        // Waiting for the flag to drop means a late notes.txt would already be on disk before the
        // assertions run.
        waitFor("the receiver to finish the batch") { !receiver.transferring.get() }

        assertFalse(shareIn("Others/notes.txt").exists())
        assertArrayEquals(File(sent, "song.mp3").readBytes(), shareIn("Music/song.mp3").readBytes())
        // Exactly one row shows that the cancelled file left no history either.
        assertEquals(1, rowsReceived())
    }

    @Test
    fun sendingMoreWithNothingNewSendsNoFolderAgain() {
        select(shareFile("$sent/album", "folder"), shareFile("$sent/song.mp3", "music"))
        receiverListensAndSenderConnects()
        waitFor("both history rows") { rowsReceived() >= 2 }
        // The first batch must finish, or startTransfer would overlap it.
        waitFor("the sender to finish the batch") { !client!!.isTransferring.get() }

        // With nothing newly chosen, send more goes over the first selection's unsent items.
        client!!.startTransfer(true)
        // There is no condition to poll while waiting for nothing to happen, so a fixed 3 s window
        // is spent; the count stays 2 only if neither item is sent again.
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(2, rowsReceived())
    }

    @Test
    fun theSenderDisconnectingStopsTheReceiver() {
        select(shareFile("$sent/song.mp3", "music"))
        val receiver = receiverListensAndSenderConnects()
        waitFor("the file") { rowsReceived() >= 1 }
        assertEquals(true, receiver.isRunning())

        // Closes the sender's side directly, as a dropped connection would.
        client!!.socket.close()

        waitFor("the receiver to see the sender gone") { !receiver.isRunning() }
        assertEquals(true, receiver.clientSocket!!.isClosed)
    }
}

package com.lorrevan.ubm.data.upload

import app.host.UbmTracking
import com.lorrevan.ubm.UbmDatabase
import com.lorrevan.ubm.net.UbmApi
import example.awaitMain
import example.startAndDrive
import example.startBackend
import example.stopTrip
import com.lorrevan.ubm.data.upload.body.toResponseResult
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = example.ExampleHostApp::class)
class StopTripUploadTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend(app)
        synchronized(backend) {
            backend.trips.clear()
            backend.requests.clear()
        }
    }

    @After
    fun tearDown() {
        // Restores the base URL, which one test points at a stopped server.
        UbmApi.baseUrl = backend.baseUrl
    }

    /**
     * Reads the trip_map rows for a local trip id by blocking on the suspend query.
     */
    private fun rows(localId: String) = runBlocking {
        UbmDatabase.getDatabase(app).tripMapDao().getTripMapsByLocalTripId(localId)
    }

    @Test
    fun `stopTrip uploads every file zlib-compressed, has the trip merged and deletes files and row`() {
        val dir = startAndDrive(app)
        val localId = UbmTracking.getLocalTripId()

        assertEquals("onSuccess", stopTrip())

        val trip = synchronized(backend) { backend.trips.values.single() }
        assertTrue(trip.merged)
        assertTrue(trip.files.isNotEmpty())
        trip.files.forEach { (md5, key) ->
            assertTrue(key, key.startsWith("ubm/${trip.uid}/${trip.tripId}/") && key.endsWith(".pb.z"))
            // Each key lies under ubm/uid/tripId and ends in .pb.z. The MD5 the trip reports must
            // match the MD5 of the stored object.
            assertEquals(md5, backend.md5(backend.objects.getValue(key)))
        }
        assertTrue(trip.points.isNotEmpty())
        // Log-store paths are dropped and repeats collapsed, leaving the distinct calls in the
        // order they first appeared.
        val calls = synchronized(backend) { backend.requests.map { it.path }.filter { !it.startsWith("/logstores/") }.distinct() }
        assertEquals(listOf("/ubm/getTripId", "/ubm/finishedFiles", "/ubm/getOssPolicy", "/oss/upload",
            "/ubm/uploadNotify", "/ubm/tripMerge"), calls)
        // The files are already gone, but the row is deleted by a separate task, so the test waits
        // for it.
        assertFalse(dir.exists())
        // The row goes in a task launched beside the callback.
        assertTrue(awaitMain { rows(localId).isEmpty() })
    }

    @Test
    fun `stopTrip with no trip running fails with the code's message`() {
        startAndDrive(app, seconds = 1)
        stopTrip()

        // The first stopTrip ended the trip, so a second finds none and fails with the code's
        // message.
        assertEquals("onFailure: 没有正在运行的行程", stopTrip())
    }

    @Test
    fun `stopTrip fails when the backend cannot be reached and keeps the files for later`() {
        val dir = startAndDrive(app, seconds = 1)
        val localId = UbmTracking.getLocalTripId()
        UbmApi.baseUrl = BackendStandIn().start().also { it.stop() }.baseUrl

        assertEquals("onFailure: 上传失败", stopTrip())

        // After a failed upload, the trip's files and its row stay in place for a later attempt.
        assertTrue(dir.listFiles()!!.isNotEmpty())
        assertEquals(1, rows(localId).size)
    }

    @Test
    fun `stopTrip fails when its last records cannot be written and keeps the trip for later`() {
        val dir = startAndDrive(app, seconds = 1)
        val localId = UbmTracking.getLocalTripId()
        // The last records go to the trip's file, whose backup cannot be made (once a batch being
        // written has let go of its own).
        val file = File(dir, dir.list()!!.first { it.endsWith(".pb") })
        // Retries every 10 ms until the link can be created, which fails while a .bak file still
        // exists. The link points at a path that does not exist, so writing the backup fails.
        while (runCatching { Files.createSymbolicLink(File(dir, file.name + ".bak").toPath(), Paths.get("/nonexistent/backup")) }.isFailure) {
            Thread.sleep(10)
        }

        assertEquals("onFailure: 上传失败", stopTrip())

        assertTrue(file.isFile)
        assertEquals(1, rows(localId).size)
    }

    @Test
    fun `a file notified without a folder is named by its file name alone`() {
        val content = "records".toByteArray()
        synchronized(backend) {
            backend.trips["N1"] = BackendStandIn.Trip("host-user", "N1", System.currentTimeMillis())
            backend.objects["0.pb.z"] = content
        }
        val answer = runBlocking {
            // With a null folder, the object is looked up by the file name 0.pb.z alone, which is
            // the key it was stored under above. The test expects answer code 1.
            UploadHelper(app).notifyUpload(File("0.pb.z"), "foreground", "host-user", "N1", backend.md5(content), null)
        }.toResponseResult()
        assertEquals(1, answer.code)
    }
}

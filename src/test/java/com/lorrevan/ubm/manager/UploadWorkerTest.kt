/*
 * Checks that UploadWorker finishes trips whose upload failed when they were stopped, and that it
 * leaves alone the trip still being recorded. Each test first clears the trips and requests of the
 * backend from startBackend, then reads them back under the same lock.
 */
package com.lorrevan.ubm.manager

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.host.UbmTracking
import com.lorrevan.ubm.UbmDatabase
import com.lorrevan.ubm.data.upload.UploadHelper
import com.lorrevan.ubm.net.UbmApi
import example.startAndDrive
import example.startBackend
import example.stopTrip
import kotlinx.coroutines.runBlocking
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
class UploadWorkerTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // Clearing under the backend's lock means single() and none() below see only what this
        // test produced.
        backend = startBackend(app)
        synchronized(backend) {
            backend.trips.clear()
            backend.requests.clear()
        }
    }

    /**
     * The worker is built with the current user id as its input data, and doWork runs directly,
     * blocking until the coroutine returns.
     */
    private fun runWorker(): ListenableWorker.Result = runBlocking {
        TestListenableWorkerBuilder<UploadWorker>(app)
            .setInputData(workDataOf(UploadHelper.UID to UbmTracking.getUid()))
            .build().doWork()
    }

    @Test
    fun `the worker uploads and merges a trip whose upload failed at stop`() {
        val dir = startAndDrive(app, seconds = 2)
        val localId = UbmTracking.getLocalTripId()
        // Starting a second backend and stopping it at once gives a base URL where nothing
        // listens, so the upload at stop fails and the trip stays on disk.
        UbmApi.baseUrl = BackendStandIn().start().also { it.stop() }.baseUrl
        assertEquals("onFailure: 上传失败", stopTrip())
        // The real backend is restored before the worker runs, so only the worker's own upload can
        // reach it.
        UbmApi.baseUrl = backend.baseUrl

        assertEquals(ListenableWorker.Result.success(), runWorker())

        // single() also asserts that exactly one trip reached the backend.
        val trip = synchronized(backend) { backend.trips.values.single() }
        assertTrue(trip.merged)
        assertTrue(trip.files.isNotEmpty())
        // After a merged upload the trip's directory is deleted and its local trip-map rows are
        // gone.
        assertFalse(dir.exists())
        assertTrue(runBlocking { UbmDatabase.getDatabase(app).tripMapDao().getTripMapsByLocalTripId(localId) }.isEmpty())
    }

    @Test
    fun `the worker leaves the trip being recorded`() {
        val dir = startAndDrive(app, seconds = 1)

        assertEquals(ListenableWorker.Result.success(), runWorker())

        // While a trip records, the worker sends neither an upload nor a merge request, and the
        // trip's files stay.
        assertTrue(synchronized(backend) { backend.requests.none { it.path == "/oss/upload" || it.path == "/ubm/tripMerge" } })
        assertTrue(dir.listFiles()!!.isNotEmpty())
        // The trip is stopped here so that recording does not run on into the next test.
        stopTrip()
    }
}

/*
 * Tests UbmTripHistorySumActivity against the backend from startBackend. The cases are paging
 * merged trips ten at a time, opening a trip's details, tapping the chart, and switching the
 * period popup to weeks. They also cover falling back to trips and headers cached in UbmUIDatabase
 * when the server is down, and the banner for trips whose upload failed at stop. setUp empties
 * that cache and the backend's trips, so each test sees only what it creates.
 */
package com.lorrevan.ubm.ui.triphistory

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrevan.ubm.R
import com.lorrevan.ubm.UbmUIDatabase
import com.lorrevan.ubm.api.UBICredentialProvider
import com.lorrevan.ubm.api.UBITracking
import com.lorrevan.ubm.net.UbmApi
import com.lorrevan.ubm.ui.tripdetails.TripResultDetailsActivity
import com.lorrevan.ubm.ui.triphistory.adapter.TripHisSumAdapter
import com.lorrevan.ubm.ui.triphistory.models.TripHistoryEntity
import com.lorrevan.ubm.ui.view.HisChartTopView
import com.lorrevan.ubm.ui.view.LineHistoryView
import com.lorrevan.ubm.ui.view.TripSumBottomView
import com.lorrevan.ubm.ui.view.TripUnUploadView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import example.awaitMain
import example.startAndDrive
import example.startBackend
import example.stopTrip
import standin.BackendStandIn
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = example.ExampleHostApp::class)
class UbmTripHistorySumActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // The database outlives a test in the sandbox: each test starts with an empty cache.
        thread { UbmUIDatabase.getDatabase(app).clearAllTables() }.join()
        backend = startBackend(app)
        synchronized(backend) { backend.trips.clear() }
    }

    /**
     * The credential provider always refreshes to the same token.
     */
    private fun enable() = UBITracking.enableSDK(UID, object : UBICredentialProvider("token") {
        override fun refreshPassportToken() = "token"
    })

    private fun serverDown() {
        // Starting a backend and stopping it at once leaves a base URL where nothing listens, so
        // every request fails.
        UbmApi.baseUrl = BackendStandIn().start().also { it.stop() }.baseUrl
    }

    /** Merged trips of one past day, as the backend holds them after their upload, 10 minutes apart. */
    private fun mergedTrips(count: Int, day: String = "2026-01-15", first: Int = 0) {
        enable()
        // This is 08:00 of day in the default time zone, in seconds. Trip i starts i×600 seconds
        // later, so T1 starts at 08:10, and its two fixes are 60 seconds apart.
        val start = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse("$day 08:00")!!.time / 1000.0
        repeat(count) { i ->
            val t0 = start + i * 600
            // first offsets the ids, so a second call for another day continues the numbering
            // instead of overwriting T0.
            val id = "T${first + i}"
            backend.trips[id] = BackendStandIn.Trip(UID, id, (t0 * 1000).toLong()).apply {
                points = listOf(BackendStandIn.Point(30.0, 120.0, t0, 50.0, 0), BackendStandIn.Point(30.0, 120.01, t0 + 60, 60.0, 0))
                merged = true
            }
        }
    }

    private fun open(): UbmTripHistorySumActivity = Robolectric.buildActivity(
        UbmTripHistorySumActivity::class.java, UbmTripHistorySumActivity.makeUBMIntent(app)
    ).setup().get()

    /** The clock moves as it waits, so that the frames which lay out the list run. */
    private fun waitUntil(what: () -> Boolean) = assertTrue("timed out", awaitMain(10, what))

    private fun UbmTripHistorySumActivity.list() = findViewById<RecyclerView>(R.id.recycleview)

    /**
     * Only TripHistoryEntity rows count; other item kinds in the adapter's data are left out.
     */
    private fun UbmTripHistorySumActivity.trips() =
        (list().adapter as TripHisSumAdapter).data.filterIsInstance<TripHistoryEntity>().map { it.trip_id }

    @Test
    fun listsTheBackendTripsTenAPageOpensOneAndShowsTheCacheWhenTheServerIsDown() {
        mergedTrips(12)
        val activity = open()
        waitUntil { activity.trips().size == 10 }
        // The first page holds the ten newest trips, T11 down to T2.
        assertEquals((11 downTo 2).map { "T$it" }, activity.trips())

        // Scrolling to the end loads the next page.
        activity.list().scrollToPosition(activity.list().adapter!!.itemCount - 1)
        waitUntil { activity.trips().size == 12 }
        // The second page appends the remaining two, T1 and T0.
        assertEquals((11 downTo 0).map { "T$it" }, activity.trips())

        // A tap on a trip opens its details.
        val adapter = activity.list().adapter as TripHisSumAdapter
        // The first trip row's position is the header count plus its index in data, since other
        // items may come before it.
        val position = adapter.headerLayoutCount + adapter.data.indexOfFirst { it is TripHistoryEntity }
        activity.list().scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        activity.list().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // nextStartedActivity is the intent that the tap on the row started.
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(TripResultDetailsActivity::class.java.name, details.component!!.className)

        // With the server down the trips cached from the last answers are shown, each once, also
        // after a failed load of more.
        serverDown()
        val offline = open()
        waitUntil { offline.trips().size == 12 }
        offline.list().scrollToPosition(offline.list().adapter!!.itemCount - 1)
        // Here awaitMain is expected to wait out its three seconds. Afterwards the twelve cached
        // trips are still there, each once and in the same order.
        awaitMain(3) { offline.trips().size > 12 }
        assertEquals((11 downTo 0).map { "T$it" }, offline.trips())
    }

    @Test
    fun aTapOnAChartPointListsThatDayAndThePeriodPopupSwitchesTheHeaderToWeeks() {
        mergedTrips(3, "2026-01-15")
        mergedTrips(2, "2026-01-16", first = 3)
        val activity = open()
        // Three trips on the 15th (T0 to T2) and two on the 16th (T3, T4). The list first shows
        // the later day, newest first.
        waitUntil { activity.trips() == listOf("T4", "T3") }

        // The first day's point lies at the chart's left edge; the axis labels sit at the points.
        val chart = activity.findViewById<LineHistoryView>(R.id.view_line_chart)
        // Every x-axis label value from 0 to the highest visible x is a whole number.
        assertEquals(true, chart.xAxis.computeLabelValues(0f, chart.highestVisibleX).all { it % 1f == 0f })
        assertEquals(1, HisChartTopView(activity).childCount)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at x = 1 px, halfway up the chart, tap the first day's point at the
            // left edge.
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, chart.height / 2f, 0))
        }
        waitUntil { activity.trips() == listOf("T2", "T1", "T0") }
        val date = activity.findViewById<TextView>(R.id.tv_trip_date)
        assertEquals("2026-01-15行程", date.text.toString())

        // Weeks start on Sunday in the sandbox's locale: both days fall in the week of the 11th.
        activity.findViewById<View>(R.id.selected_date_view).performClick()
        // The period view opens a popup, and its week option is clicked through the latest popup
        // window.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_week).performClick()
        waitUntil { date.text.toString() == "2026-01-11行程" }
    }

    @Test
    fun withTheServerDownAndNoCacheTheListOffersAReload() {
        enable()
        serverDown()
        val activity = open()
        // The footer's first child is a TripSumBottomView, whose empty view is shown when the list
        // has no rows.
        val empty = ((activity.list().adapter as TripHisSumAdapter).footerLayout!!.getChildAt(0) as TripSumBottomView).emptyView
        waitUntil { empty.visibility == View.VISIBLE }
        // The empty view also offers a reload, and no trips are listed.
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.tv_reload).visibility)
        assertEquals(0, activity.trips().size)
    }

    @Test
    fun theCachedHeaderOfAnAccountWithoutTripsShowsWhenTheServerIsDown() {
        enable()
        val online = open()
        val total = online.findViewById<TextView>(R.id.tv_trip_value)
        // An account with no trips shows a total of 0.00 while online.
        waitUntil { total.text.toString() == "0.00" }
        serverDown()
        val offline = open()
        val cached = offline.findViewById<TextView>(R.id.tv_trip_value)
        // Opened again with the server down, the same total comes from the cache.
        waitUntil { cached.text.toString() == "0.00" }
    }

    /** Two trips whose upload failed when they were stopped, kept on the phone. */
    private fun unfinishedTrips() {
        // Each trip is driven for one second and stopped while the server is unreachable. The stop
        // reports failure, and both trips stay on the phone.
        serverDown()
        repeat(2) {
            startAndDrive(app, seconds = 1)
            assertEquals("onFailure: 上传失败", stopTrip())
        }
        // The working backend is restored, so the banner's upload can reach it.
        UbmApi.baseUrl = backend.baseUrl
    }

    private fun UbmTripHistorySumActivity.banner() =
        (list().adapter as TripHisSumAdapter).headerLayout!!.getChildAt(1) as TripUnUploadView

    @Test
    fun theBannerCountsTheUnfinishedTripsAndATapUploadsThemOneAfterAnotherAndHidesIt() {
        unfinishedTrips()
        val activity = open()
        val banner = activity.banner()
        waitUntil { banner.visibility == View.VISIBLE }
        // The banner shows its description for these two trips.
        assertEquals("您有多条未上传行程", banner.tv_desc_info.text.toString())

        // One tap uploads both trips. The banner hides when done, and each backend trip is merged
        // and has files.
        banner.uploadButton.performClick()
        waitUntil { banner.visibility == View.GONE }
        val trips = synchronized(backend) { backend.trips.values.toList() }
        assertEquals(listOf(true, true), trips.map { it.merged && it.files.isNotEmpty() })
    }

    @Test
    fun aFailedUploadHidesTheBanner() {
        unfinishedTrips()
        val activity = open()
        val banner = activity.banner()
        waitUntil { banner.visibility == View.VISIBLE }

        // The server goes down again before the tap, so the upload fails, yet the banner still
        // hides.
        serverDown()
        banner.uploadButton.performClick()
        waitUntil { banner.visibility == View.GONE }
    }

    private companion object {
        // The SDK stays enabled for the sandbox's life: every test uses the user the example host enables.
        const val UID = "host-user"
    }
}

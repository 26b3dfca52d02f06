/*
 * Exercises TripResultDetailsActivity against a BackendStandIn server started for each test
 * instance. The base class points UbmApi at that server, enables the SDK and binds the download
 * service. holdTrip places a synthetic trip on the server, open builds the screen for a trip id,
 * and awaitShown waits until route, cards and markers are drawn. The subclasses cover a route and
 * a tapped event, the route helpers on their own, an unreadable route file, an unknown trip,
 * retries while a result is not merged, the stored trip when the server is down, the safe-event
 * page, and marking a trip as not driven by the user.
 */
package com.lorrevan.ubm.ui.tripdetails

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.lorrevan.ubm.R
import com.lorrevan.ubm.api.UBICredentialProvider
import com.lorrevan.ubm.api.UBITracking
import com.lorrevan.ubm.net.UbmApi
import com.lorrevan.ubm.data.model.RoutePoint
import com.lorrevan.ubm.ui.tripdetails.adapter.TripResultDetailsAdapter
import com.lorrevan.ubm.ui.tripdetails.maphelper.MapDataHelper
import com.lorrevan.ubm.ui.tripdetails.maphelper.MapPolyLineHelper
import com.lorrevan.ubm.ui.tripdetails.models.TripResultEntity
import com.lorrevan.ubm.ui.view.CompressHelper
import com.lorrevan.ubm.ui.view.TripScoreView
import com.lorrevan.ubm.ui.web.UbmBrowserDialogFragment
import com.lorrevan.ubm.ui.web.UbmWebActivity
import example.awaitMain
import example.bindDownloadService
import java.io.File
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.BackendStandIn

/**
 * The details screen against the backend stand-in. The download library keeps its connection to the
 * first screen's service for the rest of a JVM, so each case that downloads a second route runs in a
 * class (and JVM) of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = example.ExampleHostApp::class)
abstract class DetailsScreenTest {
    /**
     * UID owns the server's trips and is the user the SDK is enabled for. T0 is the first fix's
     * time in seconds, and each later fix is one second on.
     */
    protected companion object {
        const val UID = "details-user"
        const val T0 = 1_765_000_000.0
    }


    protected val app = RuntimeEnvironment.getApplication()
    /**
     * The server starts while the instance is built, so setUp can read its baseUrl; tearDown stops
     * it.
     */
    protected val server = BackendStandIn().start()

    @Before
    fun setUp() {
        UbmApi.baseUrl = server.baseUrl
        UBITracking.enableSDK(UID, object : UBICredentialProvider("passport") {
            override fun refreshPassportToken() = "passport"
        })
        bindDownloadService(app)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * A trip of [seconds] one-second fixes at 60 km/h, speeding at 130 km/h from the 20th to the 29th;
     * the first fix has no speed (-1).
     */
    protected fun holdTrip(id: String, seconds: Int = 120, merged: Boolean = true) {
        // The trip's own start time is now in milliseconds, while its fixes use T0 in seconds.
        server.trips[id] = BackendStandIn.Trip(UID, id, System.currentTimeMillis()).apply {
            points = (0 until seconds).map {
                // With the default 120 seconds, fix 0 has speed -1, fixes 20 to 29 run at 130 and
                // the other 109 at 60. That gives three distinct speeds.
                val speed = if (it == 0) -1.0 else if (it in 20..29) 130.0 else 60.0
                // Each fix moves 1e-4 degrees in both latitude and longitude, so fix 20 sits at
                // 31.232, 121.472.
                BackendStandIn.Point(31.23 + it * 1e-4, 121.47 + it * 1e-4, T0 + it, speed, 0)
            }
            // merged false makes the server treat the result as not ready, which
            // TripResultRetryTest relies on.
            this.merged = merged
        }
    }

    /**
     * activity, list, adapter and map are looked up once after setup(). cards and score are
     * getters, so they read the adapter and header again on each use.
     */
    protected class Screen(val controller: ActivityController<TripResultDetailsActivity>) {
        val activity: TripResultDetailsActivity = controller.get()
        val list: RecyclerView = activity.findViewById(R.id.recycler_view)
        val adapter = list.adapter as TripResultDetailsAdapter
        val map: AMap = adapter.headerLayout!!.findViewById<MapView>(R.id.map_view).map
        val cards get() = adapter.data.map { it.itemType }
        val score get() = adapter.headerLayout!!.findViewById<TextView>(R.id.tv_score).text.toString()

        fun clickInCard(type: Int, id: Int) {
            // A card's adapter position is the header count plus its index in data. With one
            // header and the card at index 2, for example, the position is 3.
            val position = adapter.headerLayoutCount + adapter.data.indexOfFirst { it.itemType == type }
            list.scrollToPosition(position)
            // Scrolling and then idling lets RecyclerView bind that holder, so
            // findViewHolderForAdapterPosition does not return null.
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
        }
    }

    protected fun open(id: String) = Screen(Robolectric.buildActivity(
        TripResultDetailsActivity::class.java, TripResultDetailsActivity.makeIntent(app, id)
    ).setup())

    protected fun Screen.awaitShown() {
        // The screen counts as shown once there is at least one polyline, card type 301 is in the
        // list and there are four or more markers. awaitMain polls this while the main looper
        // runs.
        val shown = awaitMain { map.polylines.isNotEmpty() && 301 in cards && map.markers.size >= 4 }
        assertTrue("route lines ${map.polylines.size}, cards $cards, markers ${map.markers.size}", shown)
    }

    /**
     * Collects, depth first, the text of every TextView under view, such as inside a toast's
     * custom layout.
     */
    protected fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Counts the server's requests to path under its lock.
     */
    protected fun requests(path: String) = synchronized(server) { server.requests.count { it.path == path } }
}

class TripResultDetailsActivityTest : DetailsScreenTest() {
    @Test
    fun showsTheTripDrawsItsRouteAndHighlightsATappedEvent() {
        holdTrip("T1")
        val screen = open("T1")
        screen.awaitShown()
        // These are the card types, in adapter order, for a merged 120-second trip from holdTrip.
        assertEquals(listOf(102, 104, 301, 401), screen.cards)
        val route = screen.map.polylines.single().options
        assertEquals(120, route.points.size)
        // Every point has its colour, the one without a speed the slowest.
        assertEquals(120, route.colorValues.size)
        assertEquals(3, route.colorValues.toSet().size)
        // A result that is ready is fetched only once.
        assertEquals(1, requests("/ubm/getTripResult"))

        // The speeding marker is the titled one at fix 20, where the 130 km/h stretch begins.
        val speeding = screen.map.markers.first { it.title != null && it.position == route.points[20] }
        screen.map.clickMarker(speeding)
        assertEquals("超速", screen.map.infoWindow.findViewById<TextView>(R.id.tv_type).text.toString())
        // Tapping the marker adds two polylines, three in all. The last one holds fixes 20 to 28,
        // because subList's end index is exclusive.
        assertTrue(awaitMain { screen.map.polylines.size == 3 })
        assertEquals(route.points.subList(20, 29), screen.map.polylines.last().options.points)

        // A tap on the map clears the highlight and leaves only the route line.
        screen.map.clickMap(route.points[0])
        assertEquals(1, screen.map.polylines.size)

        // A count still running from the trip's score does not overwrite a later "--".
        val scoreView = screen.adapter.headerLayout!!.findViewById<TripScoreView>(R.id.score_view)
        scoreView.setValue(TripResultEntity().apply { score = 87; is_normal = 1; level = 2 })
        scoreView.setValue(null)
        // Moving the clock two seconds lets the count started by setValue run out before the text
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("--", screen.score)
    }

    @Test
    fun routeHelpersKeepPointsAndColoursAlignedAndSelectTheStretchBetweenTwoTimes() {
        // Each point lies at T0 plus second, with latitude stepping 1e-4 per second and a fixed
        // longitude.
        fun point(second: Int, speed: Double) = RoutePoint().apply {
            timestamp = T0 + second
            latitude = 31.23 + second * 1e-4
            longitude = 121.47
            speed_in_kilometers_per_hour = speed
        }
        // A stopped point inside a highlighted stretch still has its colour.
        val map = MapView(app).map
        // The middle point has speed 0 inside the three-point stretch being drawn.
        MapPolyLineHelper(app).onSelectDrawData(listOf(point(0, 30.0), point(1, 0.0), point(2, 30.0)), map)
        assertEquals(3, map.polylines.last().options.colorValues.size)

        // A second route on the same helper replaces the first; a stretch between two times that
        // fall between fixes holds the fixes inside it, also up to the end.
        val helper = CompressHelper(app)
        runBlocking {
            helper.compressRoute((0 until 5).map { point(it * 10, 60.0) })
            val second = helper.compressRoute((0 until 3).map { point(it * 10, 60.0) })
            // The route, GPS and colour lists stay the same length. After a five-point route, a
            // three-point one yields 3 of each, so nothing of the first route is kept.
            assertEquals(listOf(3, 3, 3), listOf(second.cpRouteList.size, second.cpGpsList.size, second.cpColorList.size))
            // Between T0+5 and T0+25, the fixes at 10 and 20 fall inside, while those at 0 and 30
            // do not.
            assertEquals(listOf(T0 + 10, T0 + 20), helper.getSelectedRoute((T0 + 5).toLong(), (T0 + 25).toLong()).routeData!!.map { it.timestamp })
            helper.compressRoute(listOf(point(0, 60.0), point(10, 60.0)))
            // A window from T0-5 to T0+15 takes both fixes of the two-point route, its last one at
            // 10 included.
            assertEquals(2, helper.getSelectedRoute((T0 - 5).toLong(), (T0 + 15).toLong()).routeData!!.size)
        }
    }

    @Test
    fun aRouteFileThatCannotBeReadReportsOnlyAFailure() {
        // The callbacks are collected in a blocking queue, so the test can wait for them with a
        // timeout.
        val results = LinkedBlockingQueue<String>()
        MapDataHelper(app).parseNetWorkData(File(app.cacheDir, "missing.pb").path, object : MapDataHelper.OnParseFileResult {
            override fun onSuccess(routePointList: List<RoutePoint>?) { results.add("success") }
            override fun onFailed() { results.add("failed") }
            override fun onMaxSpeedRoutePoint(routePoint: RoutePoint) { results.add("max") }
        })
        // One failed arrives within five seconds, then nothing more for a second, so neither
        // success nor max-speed follows it.
        assertEquals("failed", results.poll(5, TimeUnit.SECONDS))
        assertEquals(null, results.poll(1, TimeUnit.SECONDS))
    }

    @Test
    fun closesWithTheServersMessageForATripItDoesNotHold() {
        val screen = open("unknown")
        // The server holds no trip named unknown. The screen finishes, and its toast carries the
        // server's message, which texts finds in the toast's view.
        assertTrue(awaitMain { screen.activity.isFinishing })
        assertTrue(awaitMain(2) { ShadowToast.getLatestToast() != null })
        assertTrue("no such trip" in texts(ShadowToast.getLatestToast().view!!))
    }

    @Test
    fun abnormalTripCardOpensTheWebPageAndDoesNotMark() {
        // With 40 fixes instead of 120, card type 100 appears in the list.
        holdTrip("T6", seconds = 40)
        val screen = open("T6")
        assertTrue(awaitMain { 100 in screen.cards })
        screen.clickInCard(100, R.id.tv_setting_button)
        // That card's setting button starts UbmWebActivity and sends no mark: notDriver stays 0.
        assertEquals(UbmWebActivity::class.java.name, shadowOf(screen.activity).nextStartedActivity.component?.className)
        assertEquals(0, server.trips.getValue("T6").notDriver)
    }

}

class TripResultRetryTest : DetailsScreenTest() {
    @Test
    fun retriesWhileTheResultIsNotReadyThenFetchesNoMore() {
        holdTrip("T2", merged = false)
        val screen = open("T2")
        // The first result request finds the trip not merged. Merging it on the server lets a
        // later retry show the screen.
        assertTrue(awaitMain { requests("/ubm/getTripResult") == 1 })
        server.trips.getValue("T2").merged = true
        screen.awaitShown()
        // The condition never holds, so this waits the full two seconds. The count shows that no
        // request follows once the trip is shown.
        awaitMain(2) { false }
        assertEquals(2, requests("/ubm/getTripResult"))
    }
}

class TripResultCacheTest : DetailsScreenTest() {
    @Test
    fun showsTheStoredTripWhenTheServerFails() {
        holdTrip("T3")
        // The first visit stores the trip, then the activity is taken down fully so the second
        // open starts fresh.
        open("T3").apply { awaitShown() }.controller.pause().stop().destroy()
        // With the server stopped, the second open can only show the stored trip, whose score is
        // STAND_IN_SCORE.
        server.stop()
        val screen = open("T3")
        assertTrue(awaitMain { 104 in screen.cards && screen.score == "${BackendStandIn.STAND_IN_SCORE}" })
    }
}

class SafeEventPageTest : DetailsScreenTest() {
    @Test
    fun headerQaButtonShowsTheSafeEventPage() {
        holdTrip("T4")
        val screen = open("T4")
        screen.awaitShown()
        // The header's QA icon opens a UbmBrowserDialogFragment whose WebView loads h5/safe-events
        // under the server's base URL.
        screen.activity.findViewById<View>(R.id.iv_qa_icon).performClick()
        val dialog = { screen.activity.supportFragmentManager.fragments.filterIsInstance<UbmBrowserDialogFragment>() }
        assertTrue(awaitMain { dialog().any { it.isShowing } })
        val web = dialog().single().requireView().findViewById<WebView>(R.id.web_view_dialog)
        assertEquals(server.baseUrl + "h5/safe-events", shadowOf(web).lastLoadedUrl)

        // Rotated, the system restores the dialog with the same page.
        screen.controller.recreate()
        // recreate builds a new activity, so the fragments are read from controller.get() rather
        // than from screen.activity.
        val restored = screen.controller.get().supportFragmentManager.fragments.filterIsInstance<UbmBrowserDialogFragment>()
        assertTrue(restored.isNotEmpty())
        restored.forEach {
            assertEquals(server.baseUrl + "h5/safe-events",
                shadowOf(it.requireView().findViewById<WebView>(R.id.web_view_dialog)).lastLoadedUrl)
        }
    }
}

class NotDrivenByMeTest : DetailsScreenTest() {
    @Test
    fun notDrivenByMeMarksTheTripAndReloads() {
        holdTrip("T5")
        val screen = open("T5")
        screen.awaitShown()
        // The setting button of card 401 sets notDriver on the server. The reload then drops that
        // card and shows "--" as the score, and the activity's result becomes RESULT_OK.
        screen.clickInCard(401, R.id.tv_setting_button)
        assertTrue(awaitMain { server.trips.getValue("T5").notDriver == 1 && 401 !in screen.cards && screen.score == "--" })
        assertEquals(Activity.RESULT_OK, shadowOf(screen.activity).resultCode)
    }
}

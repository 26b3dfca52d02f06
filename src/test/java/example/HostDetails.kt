package example

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.MapView
import com.liulishuo.filedownloader.services.FileDownloadService
import com.lorrevan.ubm.R
import com.lorrevan.ubm.ui.tripdetails.TripResultDetailsActivity
import com.lorrevan.ubm.ui.tripdetails.adapter.TripResultDetailsAdapter
import com.lorrevan.ubm.ui.web.UbmBrowserDialogFragment
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The system's part for the SDK's downloads: on a phone the download library's service runs in a
 * process of its own and is bound through Binder; here it runs in this one.
 */
fun bindDownloadService(app: Application) {
    val service = Robolectric.setupService(FileDownloadService.SeparateProcessService::class.java)
    val intent = Intent(app, FileDownloadService.SeparateProcessService::class.java)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
}

/**
 * Runs the main looper, its clock moving with real time, until [done] holds (the SDK also works on
 * background threads); false after [seconds].
 */
fun awaitMain(seconds: Int = 20, done: () -> Boolean): Boolean {
    repeat(seconds * 20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return true
        Thread.sleep(50)
    }
    return false
}

/** The host opens the details of an uploaded trip and prints what the screen shows. */
fun hostDetails(app: Application, tripId: String) {
    bindDownloadService(app)
    val activity = Robolectric.buildActivity(
        TripResultDetailsActivity::class.java, TripResultDetailsActivity.makeIntent(app, tripId)
    ).setup().get()
    val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as TripResultDetailsAdapter
    val header = adapter.headerLayout!!
    val map = header.findViewById<MapView>(R.id.map_view).map
    awaitMain { map.polylines.isNotEmpty() && adapter.data.any { it.itemType == 301 } }
    println("host: details of $tripId: cards ${adapter.data.map { it.itemType }}, score " +
        header.findViewById<TextView>(R.id.tv_score).text)
    println("host: map: ${map.polylines.firstOrNull()?.options?.points?.size} route points in " +
        "${map.polylines.firstOrNull()?.options?.colorValues?.toSet()?.size} speed colours, ${map.markers.size} markers")
    activity.findViewById<android.view.View>(R.id.common_head_right_img).performClick()
    awaitMain { activity.supportFragmentManager.fragments.any { it is UbmBrowserDialogFragment && it.isShowing } }
    val dialog = activity.supportFragmentManager.fragments.filterIsInstance<UbmBrowserDialogFragment>().firstOrNull()
    println("host: safe-event page ${dialog?.view?.findViewById<android.webkit.WebView>(R.id.web_view_dialog)
        ?.let { shadowOf(it).lastLoadedUrl }}")
}

/*
 * Opens the SDK's trip history screen, waits until its adapter holds at least one
 * TripHistoryEntity, prints those entries, and then destroys the activity. The adapter can also
 * hold items of other types, which the filter leaves out.
 */
package example

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.lorrevan.ubm.R
import com.lorrevan.ubm.ui.triphistory.UbmTripHistorySumActivity
import com.lorrevan.ubm.ui.triphistory.adapter.TripHisSumAdapter
import com.lorrevan.ubm.ui.triphistory.models.TripHistoryEntity
import org.robolectric.Robolectric

/**
 * The host opens the SDK's trip history screen (after a trip was uploaded) and prints the
 * trips it lists.
 */
fun openTripHistory(app: Application) {
    val controller = Robolectric.buildActivity(
        UbmTripHistorySumActivity::class.java, UbmTripHistorySumActivity.makeUBMIntent(app)
    ).setup()
    val adapter = controller.get().findViewById<RecyclerView>(R.id.recycleview).adapter as TripHisSumAdapter
    // idleUntil stops after 10 s without failing. If no trip has arrived by then, it prints 0
    // trips.
    idleUntil { adapter.data.any { it is TripHistoryEntity } }
    val trips = adapter.data.filterIsInstance<TripHistoryEntity>()
    println("host: trip history lists ${trips.size} trip(s)")
    trips.forEach {
        println("host:   ${it.trip_id} ${it.start_time}  ${it.mileage_in_kilometre} km  ${it.duration} min  score ${it.score}")
    }
    // Runs the activity through to destroy so that it does not outlive this step.
    controller.pause().stop().destroy()
}

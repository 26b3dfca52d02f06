package example

import android.app.Application
import androidx.work.testing.WorkManagerTestInitHelper
import app.host.UbmTracking
import com.blankj.utilcode.util.Utils
import com.liulishuo.filedownloader.FileDownloader

/** The example host app: hands the SDK its context, as a host's Application does. */
class ExampleHostApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        UbmTracking.appContext = this
        // Stands in for the WorkManager start-up that a merged library manifest gives an app.
        WorkManagerTestInitHelper.initializeTestWorkManager(this)
        // The download library the SDK fetches route files with starts in the host's Application.
        FileDownloader.setup(this)
    }
}

package example

import android.app.Application
import com.blankj.utilcode.util.Utils

/** The example host app: hands the SDK its context, as a host's Application does. */
class ExampleHostApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
    }
}

// The views of activity_host, as the Kotlin synthetic view properties gave them.
package kotlinx.android.synthetic.main.activity_host

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.cymeren.kkiosk.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Each access runs a fresh findViewById; nothing is cached, so keep a local when reading it
 * repeatedly.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.bottomNavigation: BottomNavigationView get() = findViewById(R.id.bottomNavigation)

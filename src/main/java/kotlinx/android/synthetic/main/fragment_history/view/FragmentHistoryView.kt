// The views of layout fragment_history as properties of the inflated root, the way the Kotlin Android
// Extensions plugin (not available to this build) made them: each one looks its view up by id.
package kotlinx.android.synthetic.main.fragment_history.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlanor.posclient.R

val View.rv_history: RecyclerView
    get() = findViewById(R.id.rv_history)

val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = findViewById(R.id.swipe_refresh_layout)

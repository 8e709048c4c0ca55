// The views of layout fragment_daily_winner as properties of the inflated root, the way the Kotlin Android
// Extensions plugin (not available to this build) made them: each one looks its view up by id.
package kotlinx.android.synthetic.main.fragment_daily_winner.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlanor.posclient.R

val View.daily_winners_recycler_view: RecyclerView
    get() = findViewById(R.id.daily_winners_recycler_view)

val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = findViewById(R.id.swipe_refresh_layout)

val View.btn_back: Button
    get() = findViewById(R.id.btn_back)

val View.tv_empty_message: TextView
    get() = findViewById(R.id.tv_empty_message)

// The views of layout fragment_extra_cash as properties of the inflated root, the way the Kotlin Android
// Extensions plugin (not available to this build) made them: each one looks its view up by id.
package kotlinx.android.synthetic.main.fragment_extra_cash.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlanor.posclient.R

val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = findViewById(R.id.swipe_refresh_layout)

val View.recycler_view: RecyclerView
    get() = findViewById(R.id.recycler_view)

val View.extra_balance: TextView
    get() = findViewById(R.id.extra_balance)

val View.tickets_earned: TextView
    get() = findViewById(R.id.tickets_earned)

val View.date_time: TextView
    get() = findViewById(R.id.date_time)

val View.str_terms_and_conditions: TextView
    get() = findViewById(R.id.str_terms_and_conditions)

val View.daily_winners: Button
    get() = findViewById(R.id.daily_winners)

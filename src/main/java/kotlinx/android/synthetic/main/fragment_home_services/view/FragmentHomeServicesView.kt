// The views of fragment_home_services that HomeServicesFragment reaches as synthetic properties
// (`view.rv_services`), written out as extension properties doing findViewById.
package kotlinx.android.synthetic.main.fragment_home_services.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlanor.posclient.R

val View.rv_services: RecyclerView
    get() = findViewById(R.id.rv_services)

val View.swipe_refresh_layout: SwipeRefreshLayout
    get() = findViewById(R.id.swipe_refresh_layout)

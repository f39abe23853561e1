// Stand-in for the kotlin-android-extensions synthetic views of layout snap_nonsnap_header (a Gradle-only compiler
// plugin that cannot run here): each property looks its view up by id, as the plugin's code did.
package kotlinx.android.synthetic.main.snap_nonsnap_header.view

import android.view.View
import android.widget.TextView
import com.belvevex.android.R

// The layout names this view header_tittle (see SnapNonsnapHeaderBinding).
val View.headerTittle: TextView get() = findViewById<TextView>(R.id.header_tittle)

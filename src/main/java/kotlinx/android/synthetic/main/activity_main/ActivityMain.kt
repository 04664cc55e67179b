/*
 * These Activity extension properties call findViewById on every read, so each access repeats the
 * lookup and nothing is cached.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import pl.lordetra.android.torch.R

// The views of layout/activity_main that the activity names directly.

val Activity.bottom_navigation: BottomNavigationView
    get() = findViewById<BottomNavigationView>(R.id.bottom_navigation)

val Activity.loading_text: TextView
    get() = findViewById<TextView>(R.id.loading_text)

/*
 * Handles a tap by recording the current time on the activity, showing its interstitial if one is
 * loaded, and hiding the bottom banner button.
 */
package app.flashlight.main

import android.view.View
import android.widget.Button
import java.util.Date
import pl.lordetra.android.torch.MainActivity
import pl.lordetra.android.torch.R

class ShowAdClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.lastAdClickTime = Date().time
        activity.interstitial?.show(activity)
        activity.findViewById<Button>(R.id.ad_banner_bottom).visibility = View.GONE
    }

}

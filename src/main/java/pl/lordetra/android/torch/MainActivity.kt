/*
 * Hosts the torch screen and its tabs. onResume calls CameraPermissionDialog.show. Its dismissal,
 * or a granted camera permission result, runs onDismissed: it tells the widget service the torch
 * is off, releases the preview controller, checks Google Play services, offers the ad banner, then
 * posts torch initialization and reveals the bottom navigation. Selecting a tab builds a new
 * fragment and assigns it to activeFragment, whose delegate swaps it into the content container.
 * Cancelling or an error finishes the activity, and onPause switches the torch off and resets the
 * controller.
 */
package pl.lordetra.android.torch

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.dialog.CancelErrorListener
import app.dialog.DismissErrorListener
import app.dialog.ErrorCallback
import app.flashlight.main.ShowAdClickListener
import app.morse.ui.chart.morseCodeMessage
import app.flashlight.torch.Flashlights
import app.flashlight.torch.TorchController
import app.flashlight.torch.dialog.CameraPermissionDialog
import app.flashlight.torch.dialog.DialogCallbacks
import app.prefs.LongPrefGetter
import app.prefs.LongPrefSetter
import app.prefs.PreferenceDelegate
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import kotlinx.android.synthetic.main.activity_main.*
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import pl.lordetra.android.torch.appwidget.PowerButtonAppWidgetService
import pl.lordetra.android.torch.common.EmbeddableFragment
import pl.lordetra.android.torch.morse.MorseCodeFragment
import pl.lordetra.android.torch.settings.SettingsFragment
import pl.lordetra.android.torch.strobe.StrobeTorchFragment
import java.util.Date
import java.util.concurrent.TimeUnit

class MainActivity : AppCompatActivity(), ErrorCallback, DialogCallbacks {
  companion object {
	/**
	 * Minimum gap after an ad click before the banner is offered again: 7 days, which is
	 * 604,800,000 ms.
	 */
	private val adCooldownMillis = TimeUnit.DAYS.toMillis(7)

	/**
	 * Takes the activity explicitly because it is called from the ad load listener, where `this`
	 * is the listener.
	 */
	private fun hideAdBanner(activity: MainActivity) {
	  activity.findViewById<Button>(R.id.ad_banner_bottom).visibility = View.GONE
	}
  }

  /**
   * Resolved on first access, which may be in onPause or in onDismissed.
   */
  val torchController: TorchController by lazy { Flashlights.legacyTorchController }

  /**
   * Persisted under "ADS_LAST_CLICK". The default 0 means no click has been recorded.
   */
  var lastAdClickTime by PreferenceDelegate(this, "ADS_LAST_CLICK", 0L, LongPrefGetter, LongPrefSetter)
  /**
   * Stays null until onCreate creates it. While it is null, preloadAd loads nothing and leaves the
   * banner's visibility unchanged.
   */
  var interstitial: AppLovinIncentivizedInterstitial? = null 

  /**
   * Every assignment of a non-null fragment replaces the content container. Assigning null changes
   * the stored value but leaves the shown fragment in place.
   */
  private class ActiveFragmentProperty(val activity: MainActivity) : ObservableProperty<EmbeddableFragment?>(null) {
	override fun afterChange(property: KProperty<*>, oldValue: EmbeddableFragment?, newValue: EmbeddableFragment?) {
	  if (newValue != null) {
		val transaction = activity.supportFragmentManager.beginTransaction().replace(R.id.content, newValue)

		// Fall back to a state-loss commit when a regular commit is not possible. A transaction
		// counts as committed even when its commit throws, so the fallback needs a new one.
		try {
		  transaction.commit()
		} catch (ex: Throwable) {
		  try {
			activity.supportFragmentManager.beginTransaction().replace(R.id.content, newValue).commitAllowingStateLoss()
		  } catch (ignored: Throwable) {
			// The fragment cannot be shown at this point.
		  }
		}
	  }
	}
  }

  private var activeFragment: EmbeddableFragment? by ActiveFragmentProperty(this)

  /**
   * A SecurityException from the controller is not rethrown. The permission dialog is shown with
   * the flag set to true instead.
   */
  fun setTorchEnabled(enabled: Boolean) {
	try {
	  torchController.isOn = enabled
	} catch (ex: SecurityException) {
	  CameraPermissionDialog.show(this, this, true)
	}
  }

  /**
   * A cancelled dialog and a reported error both close the activity.
   */
  override fun onCancelled() {
	finish()
  }

  override fun onError(error: String) {
	finish()
  }

  fun preloadAd() {
	// With lastAdClickTime at 0 the difference is the full current time, so the ad is offered; after a
	// click it waits 7 days.
	if (Date().time - lastAdClickTime > adCooldownMillis) {
	  interstitial?.also { interstitial ->
		interstitial.preload(object : AppLovinAdLoadListener {
		  override fun adReceived(ad: AppLovinAd?) {
			// A non-zero click time means a click was stored earlier, so the banner's text is
			// cleared before it is shown.
			if (lastAdClickTime != 0L) {
			  findViewById<Button>(R.id.ad_banner_bottom).setText("")
			}

			findViewById<Button>(R.id.ad_banner_bottom).visibility = View.VISIBLE
			findViewById<Button>(R.id.ad_banner_bottom).setOnClickListener(ShowAdClickListener(this@MainActivity))
		  }

		  override fun failedToReceiveAd(errorCode: Int) {
			MainActivity.hideAdBanner(this@MainActivity)
		  }
		})
	  }
	} else {
	  findViewById<Button>(R.id.ad_banner_bottom).visibility = View.GONE
	}
  }

  /**
   * Called as the dialog callback and also from onRequestPermissionsResult when the camera
   * permission is granted.
   */
  override fun onDismissed() {
	PowerButtonAppWidgetService.sendTorchOffIntent(this)
	Flashlights.previewTorchController.release()
	val googlePlayAvailable = GoogleApiAvailability.getInstance()
	  .isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)

	// A non-zero result means services are unavailable. The error dialog is shown, both of its
	// listeners receive that code, and no ad is preloaded on this path.
	if (googlePlayAvailable != 0) {
	  // 29056 is the request code of the Google Play services error dialog.
	  GoogleApiAvailability.getInstance().getErrorDialog(this, googlePlayAvailable, 29056, CancelErrorListener(this, googlePlayAvailable)).apply {
		setOnDismissListener(DismissErrorListener(this@MainActivity, googlePlayAvailable))
		show()
	  }
	} else {
	  preloadAd()
	}

	// The posted block runs after the current message. If initialization throws, the loading text
	// shows the camera error and the navigation stays hidden.
	Handler().post {
	  try {
		torchController.initialize(this)

		bottom_navigation?.visibility = View.VISIBLE
		// Setting selectedItemId fires the listener set in onCreate, which builds and shows the
		// tab's fragment. The "text" extra selects the Morse tab.
		bottom_navigation?.selectedItemId = if (intent.hasExtra("text")) R.id.nav_morse else R.id.nav_torch
	  } catch (ex: Throwable) {
		Log.e("MainActivity", "Could not access camera", ex)
		loading_text.setText(R.string.camera_connection_error)
	  }
	}
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
	super.onCreate(savedInstanceState)

	setContentView(R.layout.activity_main)

	AppLovinSdk.initializeSdk(this)

	AppLovinPrivacySettings.setIsAgeRestrictedUser(true, this)
	AppLovinPrivacySettings.setHasUserConsent(false, this)
	AppLovinPrivacySettings.setDoNotSell(true, this)

	AppLovinSdk.getInstance(this).also { sdk ->
	  val settings = sdk.settings

	  settings.isMuted = false
	  settings.setVerboseLogging(false)

	  settings.setTestDeviceAdvertisingIds(listOf("TEST_DEVICE_ADVERTISING_ID"))
	}

	interstitial = AppLovinIncentivizedInterstitial.create(this)

	// The Morse tab reads the message forwarded by SplashActivity through morseCodeMessage.
	intent.getStringExtra("text")?.also { text ->
	  morseCodeMessage = text
	}

	// Each selection builds a new fragment instance. The listener returns true even for unknown
	// ids, which build no fragment.
	bottom_navigation.setOnNavigationItemSelectedListener { item ->
	  val fragment = when (item.itemId) {
		R.id.nav_torch -> StrobeTorchFragment()
		R.id.nav_morse -> MorseCodeFragment()
		R.id.nav_settings -> SettingsFragment()

		else -> null
	  }

	  if (fragment != null) {
		loading_text?.also { loadingText ->
		  loadingText.visibility = View.GONE
		}

		activeFragment = fragment
	  }

	  true
	}

	// The navigation stays hidden until the posted initialization in onDismissed succeeds.
	bottom_navigation.visibility = View.GONE
  }

  override fun onBackPressed() {
	val activeFragment = this.activeFragment

	// The active fragment is asked first; a true answer consumes the press.
	if (activeFragment?.onBackPressed() == true) return

	// A fragment with transitions enabled that did not consume the press makes the press do
	// nothing. Otherwise the first press returns to the torch tab and the next one performs the
	// default back action.
	if (activeFragment == null || !activeFragment.isTransitionEnabled) {
	  if (bottom_navigation == null || bottom_navigation.selectedItemId != R.id.nav_torch) {
		bottom_navigation?.selectedItemId = R.id.nav_torch
	  } else {
		super.onBackPressed()
	  }
	}
  }

  override fun onPause() {
	// The torch is switched off before the controller is reset. The widget is notified only when
	// the camera permission is held.
	setTorchEnabled(enabled = false)
	torchController.reset()

	if (CameraPermissionDialog.hasPermission(this)) {
	  PowerButtonAppWidgetService.sendTorchOffIntent(this)
	}

	super.onPause()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
	super.onRequestPermissionsResult(requestCode, permissions, grantResults)

	when (requestCode) {
	  // Camera permission request
	  51713 -> {
		// Pairs each permission with its result. If CAMERA is absent from the map the lookup
		// yields null, which leads to onCancelled.
		val permissionResult = permissions zip grantResults.toTypedArray()

		if (permissionResult.toMap()[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED) {
		  onDismissed()
		} else {
		  onCancelled()
		}
	  }
	}
  }

  override fun onResume() {
	super.onResume()

	CameraPermissionDialog.show(this, this, false)
  }
}

package pl.lordetra.android.torch

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.KeyEvent
import android.view.View
import android.widget.SeekBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper

/** The back camera with a flash that the tests give the device. */
const val BACK_CAMERA = "0"

val app: Application get() = RuntimeEnvironment.getApplication()

val cameraManager: CameraManager get() = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager

fun torchOn(): Boolean = shadowOf(cameraManager).getTorchMode(BACK_CAMERA)

/** Adds a back camera with a flash and, when [granted], the camera permission. */
fun prepareDevice(granted: Boolean = true) {
    val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
    shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
    shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
    shadowOf(cameraManager).addCamera(BACK_CAMERA, characteristics)
    if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA) else shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
}

/** Starts MainActivity as the splash screen does and runs what start-up posts. */
fun launchMain(intent: Intent = Intent(app, MainActivity::class.java)): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { ShadowLooper.idleMainLooper() }

val MainActivity.navigation: BottomNavigationView get() = findViewById(R.id.bottom_navigation)

/** One step right, as a user moves the bar with the keys. */
fun SeekBar.stepRight() =
    onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))

/** Opens a tab as a tap on the bottom navigation does. */
fun MainActivity.openTab(id: Int) {
    findViewById<View>(id).performClick()
    ShadowLooper.idleMainLooper()
}

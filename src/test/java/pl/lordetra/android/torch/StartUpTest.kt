/*
 * Robolectric tests of start-up and leaving the app. The splash hands over to MainActivity, and
 * the camera permission dialog gates the main screen. Shared text becomes the Morse message, and
 * back returns to the torch tab before closing. Pausing turns the torch off and informs the widget
 * service, and a play services error dialog closes the app.
 */
package pl.lordetra.android.torch

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.morse.ui.chart.morseCodeMessage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pl.lordetra.android.torch.strobe.StrobeTorchFragment

@RunWith(RobolectricTestRunner::class)
class StartUpTest {

    @Test
    fun splashOpensMainActivityOnTheTorchTab() {
        prepareDevice()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // The splash finishes itself after starting MainActivity.
        assertTrue(splash.isFinishing)

        val main = launchMain(next).get()
        assertEquals(View.VISIBLE, main.navigation.visibility)
        assertEquals(R.id.nav_torch, main.navigation.selectedItemId)
        // The torch tab shows StrobeTorchFragment in the content container.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content) is StrobeTorchFragment)
    }

    @Test
    fun permissionDialogAsksForCameraAndAGrantStartsTheTorch() {
        prepareDevice(granted = false)
        val main = launchMain().get()
        // Without the permission, the navigation stays hidden behind the dialog.
        assertEquals(View.GONE, main.navigation.visibility)

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs anything the click queued on the main looper before the request is read.
        ShadowLooper.idleMainLooper()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(51713, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)

        // Grants CAMERA in the shadow too, so later permission checks agree with the result
        // delivered below.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        main.onRequestPermissionsResult(51713, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        ShadowLooper.idleMainLooper()
        // A granted result reveals the navigation and keeps the activity open.
        assertEquals(View.VISIBLE, main.navigation.visibility)
        assertFalse(main.isFinishing)
    }

    @Test
    fun refusingTheCameraClosesTheApp() {
        prepareDevice(granted = false)
        // There are three ways to refuse: the deny button, cancelling the dialog and a denied
        // permission result.
        val refusals = listOf<(MainActivity, AlertDialog) -> Unit>(
            { _, dialog -> dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick() },
            { _, dialog -> dialog.cancel() },
            { main, _ ->
                main.onRequestPermissionsResult(51713, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
            })
        for (refuse in refusals) {
            // Each refusal gets a fresh activity, because the previous one is finishing.
            val main = launchMain().get()
            refuse(main, ShadowDialog.getLatestDialog() as AlertDialog)
            ShadowLooper.idleMainLooper()
            assertTrue(main.isFinishing)
        }
    }

    @Test
    fun sharedTextBecomesTheMorseMessage() {
        prepareDevice()
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "  hello world \n")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, share).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        // The splash trims the shared text before passing it on as the text extra.
        assertEquals("hello world", next.getStringExtra("text"))

        val main = launchMain(next).get()
        // MainActivity stores the text as the Morse message and opens the Morse tab with it.
        assertEquals("hello world", app.morseCodeMessage)
        assertEquals(R.id.nav_morse, main.navigation.selectedItemId)
        assertEquals("hello world", main.findViewById<EditText>(R.id.text_morse).text.toString())
    }

    @Test
    fun backReturnsToTheTorchTabThenLeaves() {
        prepareDevice()
        val main = launchMain().get()
        for (tab in listOf(R.id.nav_morse, R.id.nav_settings)) {
            main.openTab(tab)
            // Back on the Morse tab or the settings tab returns to the torch tab without finishing
            // the activity.
            main.onBackPressed()
            ShadowLooper.idleMainLooper()
            assertEquals(R.id.nav_torch, main.navigation.selectedItemId)
            assertFalse(main.isFinishing)
        }
        // Back on the torch tab finishes the activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun pauseTurnsTheTorchOffAndTellsTheWidget() {
        prepareDevice()
        val controller = launchMain()
        val main = controller.get()
        main.setTorchEnabled(true)
        assertTrue(torchOn())
        // Clears earlier service starts, so the next start read is the one from the pause.
        shadowOf(app).clearStartedServices()

        controller.pause()
        assertFalse(torchOn())
        // The default of true makes a missing TORCH_ON extra fail the check.
        assertFalse(shadowOf(app).nextStartedService.getBooleanExtra("TORCH_ON", true))
        // The controller was reset: it no longer reaches the camera.
        main.setTorchEnabled(true)
        assertFalse(torchOn())
    }

    @Test
    fun playServicesErrorDialogClosesTheApp() {
        prepareDevice()
        // Launch is expected to show a dialog. Dismissing it and cancelling it must each finish
        // the activity.
        for (close in listOf<(android.app.Dialog) -> Unit>({ it.dismiss() }, { it.cancel() })) {
            val main = launchMain().get()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            close(dialog)
            ShadowLooper.idleMainLooper()
            assertTrue(main.isFinishing)
        }
    }
}

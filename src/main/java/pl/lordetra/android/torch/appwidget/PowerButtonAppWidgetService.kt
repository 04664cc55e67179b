/*
 * Runs in the background behind the widget button. Each queued intent either sets the remembered
 * torch state from an explicit TORCH_ON extra or, when that extra is absent, toggles the torch
 * through the preview controller. After either path it redraws every widget instance with the
 * matching on or off image and re-attaches the tap intent that queues the next toggle. If camera
 * permission is missing, it sends the user to SplashActivity and leaves both the state and the
 * widgets unchanged.
 */
package pl.lordetra.android.torch.appwidget

import android.app.IntentService
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Log
import android.widget.RemoteViews
import app.flashlight.torch.Flashlights
import app.flashlight.torch.TorchController
import app.flashlight.powerbutton.powerButtonLightColorFilter
import app.flashlight.torch.dialog.CameraPermissionDialog.hasPermission
import pl.lordetra.android.torch.R
import pl.lordetra.android.torch.SplashActivity

class PowerButtonAppWidgetService : IntentService(PowerButtonAppWidgetService::class.java.simpleName) {

    companion object {

        /**
         * Request code 0, no flags and an identical Intent mean repeated calls resolve to the same
         * PendingIntent the widgets already hold.
         */
        fun createPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, PowerButtonAppWidgetService::class.java)
            return PendingIntent.getService(context, 0, intent, 0)

        }

        /**
         * An explicit false takes the non-toggle branch: the state is stored and the widgets are
         * redrawn, but the controller itself is not touched.
         */
        fun sendTorchOffIntent(context: Context) {
            context.startService(Intent(context, PowerButtonAppWidgetService::class.java)
                .putExtra("TORCH_ON", false))
        }

    }

    private var isOn: Boolean by isOn(this)

    private val controller: TorchController by lazy { Flashlights.previewTorchController }

    private val appWidgetManager: AppWidgetManager by lazy { AppWidgetManager.getInstance(this) }


    /**
     * IntentService stops itself once its queue is empty, so the controller is reset when no more
     * work is pending.
     */
    override fun onDestroy() {
        controller.reset()
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {

        // Without an explicit state in the intent the torch is toggled
        when (val torchOn = intent?.takeIf { it.hasExtra("TORCH_ON") }?.getBooleanExtra("TORCH_ON", false)) {
            null -> when {
                hasPermission(this) -> {
                    Flashlights.legacyTorchController.reset()
                    controller.initialize(this)
                    isOn = !isOn
                    controller.isOn = isOn
                }
                else -> {
                    // A service context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                    // Returning here skips the redraw.
                    startActivity(Intent(this, SplashActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    return
                }
            }
            else -> isOn = torchOn
        }

        Log.d("AppWidgetService", "Torch: $isOn")

            val on = isOn
            val intent = createPendingIntent(this)
            val views = RemoteViews(packageName, R.layout.power_button_appwidget).apply {
                val imageSize = resources.getDimensionPixelSize(R.dimen.power_button_image_size)
                val resultBitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(resultBitmap)

                val buttonForeground = BitmapFactory.decodeResource(
                    resources,
                    if (on) R.drawable.power_on_80
                    else R.drawable.power_off_80
                )

                val square = Matrix()

                val paint = Paint().apply {
                    this.colorFilter = this@PowerButtonAppWidgetService.powerButtonLightColorFilter(on)
                }

                canvas.drawBitmap(buttonForeground, square, paint)

                setImageViewBitmap(R.id.button_foreground, resultBitmap)
                setOnClickPendingIntent(R.id.button_foreground, intent)

            }
            // Every placed instance of the provider receives the same views.
            appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(ComponentName(this, PowerButtonAppWidgetProvider::class.java)), views)

    }
}

/*
 * Renders the power-button home-screen widget. On each update it reads the torch state and paints
 * the on or off button image into a square bitmap, using a color filter that depends on that
 * state. A tap on the widget starts PowerButtonAppWidgetService, which toggles the torch and
 * redraws every widget in the same way.
 */
package pl.lordetra.android.torch.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Log
import android.widget.RemoteViews
import app.flashlight.powerbutton.powerButtonLightColorFilter
import pl.lordetra.android.torch.R

class PowerButtonAppWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context?, manager: AppWidgetManager?, appWidgetIds: IntArray?) {
        context ?: return
        Log.d("AppWidgetProvider", "Updating")

        val isOn: Boolean by isOn(context)
        val intent = PowerButtonAppWidgetService.createPendingIntent(context)
        // The delegated value is read only once, so the chosen image and the color filter always
        // agree.
        val on = isOn
        val views = RemoteViews(context.packageName, R.layout.power_button_appwidget).apply {
            val imageSize = context.resources.getDimensionPixelSize(R.dimen.power_button_image_size)
            val resultBitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(resultBitmap)

            val buttonForeground = BitmapFactory.decodeResource(
                context.resources,
                if (on) R.drawable.power_on_80
                else R.drawable.power_off_80)

            val square = Matrix()

            val paint = Paint().apply {
                this.colorFilter = context.powerButtonLightColorFilter(on)
            }

            // An identity Matrix draws the decoded image at the origin, unscaled, and the paint's
            // filter tints it according to the state.
            canvas.drawBitmap(buttonForeground, square, paint)

            setImageViewBitmap(R.id.button_foreground, resultBitmap)
            setOnClickPendingIntent(R.id.button_foreground, intent)
        }

        // A null manager skips the update silently.
        manager?.updateAppWidget(appWidgetIds, views)

    }
}

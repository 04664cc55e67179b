package pl.lordetra.android.torch.appwidget

import android.content.Context
import app.prefs.boolean

/**
 * The torch state that the widget shows and toggles.
 */
internal fun isOn(context: Context) = context.boolean("POWER_BUTTON_TORCH_ON", false)

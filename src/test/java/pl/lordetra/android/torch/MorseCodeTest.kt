/*
 * Robolectric tests of the Morse tab, driven through the UI. openMorseTab sets the speed so that
 * one unit is 100 ms, and lightPattern samples the torch once per unit into a string of 1s and 0s
 * that each test compares with the expected timing. Other tests cover the repeat icon, the chart
 * drawer, back handling and keeping the message across launches.
 */
package pl.lordetra.android.torch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.morse.ui.chart.MorseChartAdapter
import app.morse.ui.chart.morseCodeMessage
import app.morse.ui.chart.morseCodeSpeed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.lordetra.android.torch.morse.MorseCodeFragment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MorseCodeTest {
    /** Speed 100 gives an interval of 300 - 2 * 100 = 100 ms. */
    private val unit = 100L

    private fun openMorseTab(): MainActivity {
        prepareDevice()
        // Set before launch, so the tab starts with this speed.
        app.morseCodeSpeed = 100
        return launchMain().get().apply { openTab(R.id.nav_morse) }
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due within that span.
     */
    private fun advance(millis: Long) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    /** Draws frames for a second, so the drawer's slide runs to its end. */
    private fun MainActivity.settleDrawer() = repeat(20) {
        // Twenty steps of 50 ms cover one second.
        advance(50)
        window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    }

    /**
     * The torch over [units] units from the start of the transmission, 1 for light, sampled in the
     * middle of each unit; [each] sees every sample.
     */
    private fun lightPattern(units: Int, each: (Int) -> Unit = {}): String {
        // Skips the 500 ms after the click plus half a unit, so the samples fall at 550, 650, 750
        // ms and so on.
        advance(500 + unit / 2)
        return (0 until units).joinToString("") { i ->
            each(i)
            (if (torchOn()) "1" else "0").also { advance(unit) }
        }
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun sosRepeatsUntilStopped() {
        val main = openMorseTab()
        main.findViewById<View>(R.id.sos_button).performClick()
        assertEquals("SOS", main.text(R.id.text_morse))

        val s = "10101"
        val o = "11101110111"
        // One pass is 34 units: S takes 5, then a gap of 3, O takes 11, a gap of 3, S takes 5, and
        // a 7-unit pause comes before the text starts over. The 68 samples cover two passes.
        val pattern = lightPattern(2 * (5 + 3 + 11 + 3 + 5 + 7)) { i ->
            if (i == 0) assertEquals("S" to "...", main.text(R.id.text_preview_char) to main.text(R.id.text_preview_morse))
            // Unit 8 is the first unit of O (5 + 3). The preview writes dashes as underscores.
            if (i == 8) assertEquals("O" to "___", main.text(R.id.text_preview_char) to main.text(R.id.text_preview_morse))
        }
        assertEquals((s + "000" + o + "000" + s + "0000000").repeat(2), pattern)
    }

    @Test
    fun sendShowsEachCharacterAndReturnsToInput() {
        val main = openMorseTab()
        val input = main.findViewById<EditText>(R.id.text_morse)
        val send = main.findViewById<View>(R.id.send_morse_button)

        input.setText("  ")
        send.performClick()
        // Text made only of whitespace lights nothing and leaves the preview character hidden.
        assertEquals("0000000000", lightPattern(10))
        assertEquals(View.GONE, main.findViewById<View>(R.id.text_preview_char).visibility)

        input.setText("Ch e")
        send.performClick()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.text_preview_char).visibility)
        // C and h go out as the single character CH with four dashes: 4 * 3 + 3 * 1 = 15 units.
        // Then come 7 units for the space, 1 for E and 5 dark samples after the end. E starts at
        // unit 15 + 7 = 22.
        val pattern = lightPattern(15 + 7 + 1 + 5) { i ->
            if (i == 0) assertEquals("CH" to "____", main.text(R.id.text_preview_char) to main.text(R.id.text_preview_morse))
            if (i == 22) assertEquals("E", main.text(R.id.text_preview_char))
        }
        assertEquals("111011101110111" + "0000000" + "1" + "00000", pattern)
        assertEquals(View.VISIBLE, input.visibility)
        // The stored message keeps the typed text, not its digraph form.
        assertEquals("Ch e", app.morseCodeMessage)
    }

    @Test
    fun repeatToggleFlipsItsIcon() {
        val toggle = openMorseTab().findViewById<ImageButton>(R.id.repeat_toggle_button)
        toggle.performClick()
        // createdFromResId names the resource that the button's drawable was created from.
        assertEquals(R.drawable.ic_repeat_on, shadowOf(toggle.drawable).createdFromResId)
        toggle.performClick()
        assertEquals(R.drawable.ic_repeat_off, shadowOf(toggle.drawable).createdFromResId)
    }

    @Test
    fun helpOpensTheChart() {
        val main = openMorseTab()
        main.findViewById<View>(R.id.help_morse_button).performClick()
        main.settleDrawer()
        assertTrue(main.findViewById<DrawerLayout>(R.id.drawer_morse).isDrawerOpen(Gravity.END))

        val chart = main.findViewById<RecyclerView>(R.id.morse_code_chart)
        val adapter = chart.adapter as MorseChartAdapter
        assertEquals(58, adapter.itemCount)
        val cells = listOf(0, 1, 16, 21, 23).map { position ->
            val holder = adapter.onCreateViewHolder(chart, 0)
            adapter.onBindViewHolder(holder, position)
            holder.characterView.text.toString() to holder.morseView.text.toString()
        }
        assertEquals(listOf("A" to "._", "0" to "_____", "CH" to "____", "" to "", "." to "._._._"), cells)
    }

    @Test
    fun backClosesTheDrawerThenStopsTheTransmission() {
        val main = openMorseTab()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_morse)
        main.findViewById<View>(R.id.help_morse_button).performClick()
        main.settleDrawer()
        // The first back press only closes the open drawer.
        main.onBackPressed()
        main.settleDrawer()
        assertFalse(drawer.isDrawerOpen(Gravity.END))

        main.findViewById<View>(R.id.sos_button).performClick()
        // At 550 ms the transmission is in the middle of the first dot of S, so the light is on.
        advance(500 + unit / 2)
        assertTrue(torchOn())
        // With the drawer closed, back stops the transmission and turns the torch off, while the
        // activity stays on the Morse tab.
        main.onBackPressed()
        assertFalse(torchOn())
        assertFalse((main.supportFragmentManager.findFragmentById(R.id.content) as MorseCodeFragment).isTransmitting)
        assertEquals(R.id.nav_morse, main.navigation.selectedItemId)
        // No step of the stopped transmission lights the torch later.
        assertEquals("0000000000", lightPattern(10))
    }

    @Test
    fun messageIsKeptAcrossLaunches() {
        prepareDevice()
        val controller = launchMain()
        controller.get().openTab(R.id.nav_morse)
        controller.get().findViewById<EditText>(R.id.text_morse).setText("see you")
        // The first activity is destroyed, so the second launch must get the message back rather
        // than keep it in a live view.
        controller.pause().stop().destroy()

        val main = launchMain().get().apply { openTab(R.id.nav_morse) }
        assertEquals("see you", main.text(R.id.text_morse))
    }
}

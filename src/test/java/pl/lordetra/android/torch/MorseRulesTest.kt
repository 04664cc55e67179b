/*
 * Robolectric tests of TextTransmitter's timing on the main looper with a 10 ms unit. Recorder
 * logs a 1 or 0 for each unit and writes each emitted character in brackets, so every expected
 * string can be read off the timing rules.
 */
package pl.lordetra.android.torch

import android.os.Handler
import android.os.Looper
import app.morse.transmitter.TextTransmitter
import app.morse.transmitter.Transmitter
import app.morse.ui.chart.DigraphMapper
import app.morse.ui.chart.morse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MorseRulesTest {

    /** Writes each unit of light as 1 and of dark as 0, and the emitted characters in brackets. */
    private class Recorder(var active: Boolean = true) : Transmitter.Output {
        val log = StringBuilder()
        var lit = false
        var ended = 0
        override fun setLight(enabled: Boolean) { lit = enabled }
        override fun emitSymbol(c: Char) { log.append("[$c]") }
        override fun isActive() = active

        /**
         * Logs the current light state, then advances one 10 ms unit, running any step that falls
         * due.
         */
        fun run(units: Int) = repeat(units) {
            log.append(if (lit) '1' else '0')
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    private fun start(text: String, output: Recorder, repeat: Boolean = false) {
        TextTransmitter(text, 10, repeat).start(output, handler) { output.ended++ }
        // Runs the steps that are due at once, up to the first step that waits.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun spaceIsSevenUnitsAndCharactersWithoutCodeAreLeftOut() {
        val output = Recorder()
        start("E#T E", output)
        output.run(16)
        // # has no code and is dropped. E lights for 1 unit and waits the 3-unit character gap
        // before T. T's 3 lit units are followed by the space's 7, and the last E ends with no
        // gap, so the 16th sample is dark.
        assertEquals("[E]1000[T]111[ ]0000000[E]10", output.log.toString())
        assertEquals(1, output.ended)
    }

    @Test
    fun transmissionStopsWhenTheOutputIsInactive() {
        val output = Recorder()
        start("TTT", output)
        // T's dash lasts 3 units. At unit 3 the next step finds the output inactive and ends, so
        // the second T is never emitted.
        output.run(2)
        output.active = false
        output.run(10)
        assertEquals(1, output.log.count { it == '[' })
        assertEquals(1, output.ended)
    }

    @Test
    fun repeatStartsOverAfterAWordGap() {
        val output = Recorder()
        start("E", output, repeat = true)
        output.run(9)
        // E lights for 1 unit, and the 7-unit pause passes before E is emitted again. A repeating
        // text never calls endCallback.
        assertEquals("[E]10000000[E]1", output.log.toString())
        assertEquals(0, output.ended)
    }

    @Test
    fun newTransmissionReplacesTheRunningOne() {
        val first = Recorder()
        start("TTTT", first)
        val second = Recorder()
        // Both transmitters post with the shared companion TOKEN. Starting the second one
        // therefore removes every pending step of the first, which never ends.
        start("E", second)
        first.run(10)
        assertEquals(1, first.log.count { it == '[' })
        assertEquals(0, first.ended)
        assertEquals(1, second.ended)
    }

    @Test
    fun digraphsMapToTheirCharacterAndItsCode() {
        val digraphs = DigraphMapper(app)
        assertEquals("\u02a7ata \u02a7", digraphs.replaceDigraphs("Chata CH"))
        assertEquals("____", digraphs.replaceDigraphs("ch").single().morse)
        assertTrue(DigraphMapper(null).digraphs.isEmpty())
    }
}

package app.morse.transmitter

import android.os.Handler
import android.os.SystemClock
import app.morse.ui.chart.MorseTable

/**
 * Sends [text] as Morse code in units of [interval] ms: a dot is 1 unit of light, a dash 3, with 1
 * unit dark between the symbols of a character, 3 between characters and 7 for a space.
 * Characters without a code are left out. While [repeat] is on the text starts over after 7 units.
 */
class TextTransmitter(
    private val text: String,
    private val interval: Long,
    private val repeat: Boolean
) : Transmitter {

    companion object {
        private const val DOT = 1
        private const val DASH = 3
        private const val SYMBOL_GAP = 1
        private const val CHARACTER_GAP = 3
        private const val WORD_GAP = 7

        /**
         * Marks the steps on the handler, so a new transmission drops those of an earlier one.
         */
        private val TOKEN = Any()
    }

    override fun start(output: Transmitter.Output, handler: Handler, endCallback: () -> Unit) {
        handler.removeCallbacksAndMessages(TOKEN)
        val steps = steps(output)

        fun run(index: Int) {
            if (!output.isActive()) {
                endCallback()
                return
            }
            if (index == steps.size) {
                if (repeat) post(handler, WORD_GAP) { run(0) } else endCallback()
                return
            }
            val (action, units) = steps[index]
            action()
            post(handler, units) { run(index + 1) }
        }
        run(0)
    }

    private fun post(handler: Handler, units: Int, task: () -> Unit) {
        handler.postAtTime(task, TOKEN, SystemClock.uptimeMillis() + units * interval)
    }

    /**
     * Each step is an action and the units to wait after it.
     */
    private fun steps(output: Transmitter.Output): List<Pair<() -> Unit, Int>> {
        val chars = text.filter { it.isWhitespace() || it in MorseTable.morseCodes }
        val steps = mutableListOf<Pair<() -> Unit, Int>>()
        chars.forEachIndexed { i, c ->
            val code = MorseTable.morseCodes[c].orEmpty()
            val gap = when {
                c.isWhitespace() -> WORD_GAP
                i < chars.lastIndex && !chars[i + 1].isWhitespace() -> CHARACTER_GAP
                else -> 0
            }
            steps += { output.emitSymbol(c) } to (if (code.isEmpty()) gap else 0)
            code.forEachIndexed { j, symbol ->
                steps += { output.setLight(true) } to (if (symbol == '.') DOT else DASH)
                steps += { output.setLight(false) } to (if (j < code.lastIndex) SYMBOL_GAP else gap)
            }
        }
        return steps
    }
}

/*
 * Feeds a two-column Morse chart to a RecyclerView, where even positions come from the first
 * column and odd ones from the second. Each item shows a character and its Morse rendering.
 */
package app.morse.ui.chart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pl.lordetra.android.torch.R
import pl.lordetra.android.torch.morse.view.MorseCodeTextView

class MorseChartAdapter(
        private val firstColumn: Array<String>,
        private val secondColumn: Array<String>,
        private val digraphs: DigraphMapper
) : RecyclerView.Adapter<MorseChartAdapter.ChartViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChartViewHolder = ChartViewHolder(
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.morse_chart_item, parent, false)
    )

    override fun onBindViewHolder(holder: ChartViewHolder, position: Int) {
        holder.run {
            val line = if (position % 2 == 0) firstColumn else secondColumn
            val index = position / 2 // both columns are interleaved, two positions per row
            // A shorter column yields blank cells past its end, so rows stay paired.
            line.getOrElse(index, { "" })
                    .let { char ->
                        characterView.text = char
                        // Digraphs are collapsed first so a multi-letter label maps to one Morse
                        // character, and an empty label falls back to a space.
                        morseView.morseCodeChar = digraphs.replaceDigraphs(char).firstOrNull() ?: ' '
                    }
        }
    }

    /**
     * Twice the longer column, e.g. sizes 26 and 10 give 52 items, 16 of them blank odd cells.
     */
    override fun getItemCount(): Int = Math.max(firstColumn.size, secondColumn.size) * 2

    class ChartViewHolder(view: View)  : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once on first access and then reused on rebinding.
         */
        val characterView: TextView by lazy { view.findViewById<TextView>(R.id.chart_character) }
        val morseView: MorseCodeTextView by lazy { view.findViewById<MorseCodeTextView>(R.id.chart_morse_code) }
    }
}

/*
 * Loads digraph rules from a raw resource and collapses each listed multi-letter sequence in a
 * text into its single mapped character.
 */
package app.morse.ui.chart

import android.content.Context
import androidx.annotation.RawRes
import pl.lordetra.android.torch.R

class DigraphMapper(context: Context?, @RawRes resId: Int = R.raw.digraphs) {
    /**
     * Each line like key=c maps the text before the first '=' to one character; lines that don't
     * match are skipped, and a null context gives no rules.
     */
    val digraphs: Map<String, Char> = context?.resources?.openRawResource(resId)?.let { input ->
        input.reader().readLines().mapNotNull { line ->
            Regex("(.+?)=(.)").find(line)?.groupValues
                ?.let { Pair(it[1], it[2].first()) }
        }.toMap()
    } ?: mapOf()

    /**
     * Rules are applied case-insensitively in map order, e.g. with ch=X, "Chat" becomes "Xat".
     */
    fun replaceDigraphs(text: String): String = digraphs.keys
            .fold(text) { txt, digraph ->
                txt.replace(digraph, digraphs[digraph].toString(), ignoreCase = true)
            }
}

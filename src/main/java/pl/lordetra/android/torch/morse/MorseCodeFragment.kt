/*
 * Lets the user type a message and flash it as Morse code with the torch, with SOS, a repeat
 * toggle and a help drawer that holds a two-column Morse chart. Every click path ends by assigning
 * isTransmitting, and its delegate does the work: true switches the layout to preview mode and,
 * after 500 ms, starts a TextTransmitter. The transmitter reports back through sendCallback, which
 * turns the torch on or off through MainActivity and shows each symbol. False returns to input
 * mode and turns the torch off. Views are looked up through a per-id cache that is cleared when
 * the view hierarchy is destroyed.
 */
package pl.lordetra.android.torch.morse

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.morse.ui.InputModeLayout
import app.morse.ui.PreviewModeLayout
import app.morse.ui.chart.DigraphMapper
import app.morse.ui.chart.MorseChartAdapter
import app.morse.ui.chart.morseCodeInterval
import app.morse.ui.chart.morseCodeMessage
import app.morse.transmitter.TextTransmitter
import app.morse.transmitter.Transmitter
import pl.lordetra.android.torch.MainActivity
import pl.lordetra.android.torch.R
import pl.lordetra.android.torch.common.EmbeddableFragment
import pl.lordetra.android.torch.morse.view.MorseCodeTextView
import java.util.HashMap
import java.util.Locale
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MorseCodeFragment : EmbeddableFragment() {

    /**
     * Created on first lookup and keyed by view id. It only holds views from the current
     * hierarchy, because onDestroyView empties it.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * ObservableProperty calls afterChange on every assignment, even when the value does not
     * change. So each `= false` turns the torch off and animates to input mode again, and each `=
     * true` restarts the start sequence. sendCallback.isActive reads this value too.
     */
    var isTransmitting: Boolean by TransmittingDelegate(this)
    /**
     * Read only when a transmission is started in afterChange, so toggling it during a
     * transmission affects only the next one.
     */
    private var repeatEnabled = false
        set(value) {
            field = value
            // Drawable ids for the two states of the repeat toggle
            (findCachedView(R.id.repeat_toggle_button) as ImageButton?)
                ?.setImageResource(if (value) R.drawable.ic_repeat_on else R.drawable.ic_repeat_off)
        }
    /**
     * Lazy, so context is read on first use rather than at construction, when the fragment may not
     * yet be attached.
     */
    private val digraphs = lazy { DigraphMapper(context) }
    /**
     * Bound to the looper of the thread that builds the fragment. It is used for the 500 ms start
     * delay and is also handed to TextTransmitter for its timing.
     */
    private val handler = Handler()
    /**
     * Each callback first checks isActive, so output from a transmission that has been stopped
     * neither switches the torch nor changes the previews.
     */
    private val sendCallback = object : Transmitter.Output {
        override fun setLight(enabled: Boolean) {
            if (isActive()) {
                notifyActivityTransmitting(enabled)
            }
        }

        override fun emitSymbol(c: Char) {
            if (isActive()) {
                findCachedView(R.id.text_preview_char)?.let {
                    it as TextView
                    // Reverse lookup in the digraph pairs: if a pair's second element equals c,
                    // the first element (its multi-letter text) is shown. Otherwise c itself is
                    // shown.
                    val digraph = digraphs.value.digraphs.toList().find { it.second == c }?.first ?: c.toString()
                    it.text = digraph.toUpperCase(Locale.getDefault())
                }
                findCachedView(R.id.text_preview_morse)?.let {
                    it as MorseCodeTextView
                    it.morseCodeChar = c
                }
            }
        }

        override fun isActive(): Boolean = isTransmitting
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_morse, container, false)
    }

    /**
     * The repeat listener holds the fragment and the help listener holds the root view;
     * ActionClickListener casts holder according to its type.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<EditText>(R.id.text_morse)?.let {
            it.setText(view.context.morseCodeMessage)
        }
        view.findViewById<ImageButton>(R.id.repeat_toggle_button)?.apply {
            setOnClickListener(ActionClickListener(ActionClickListener.TYPE_REPEAT, this@MorseCodeFragment))
        }
        view.findViewById<ImageButton>(R.id.send_morse_button)?.setOnClickListener(
            SendClickListener(SendClickListener.TYPE_SEND, view, this))
        view.findViewById<ImageButton>(R.id.sos_button)?.setOnClickListener(
            SendClickListener(SendClickListener.TYPE_SOS, view, this))
        view.findViewById<ImageButton>(R.id.help_morse_button)?.setOnClickListener(
            ActionClickListener(ActionClickListener.TYPE_HELP, view))
        view.findViewById<RecyclerView>(R.id.morse_code_chart)?.let { recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
            val resources = recyclerView.context.resources
            val letters = resources.getStringArray(R.array.alphabet_letters)
            // Digits, an empty cell, then punctuation
            val others = resources.getStringArray(R.array.alphabet_digits) + "" +
                    resources.getStringArray(R.array.alphabet_punctuation)
            recyclerView.adapter = MorseChartAdapter(letters, others, digraphs.value)
        }
    }

    /**
     * Stopping first runs the delegate's false branch, which turns the torch off before the text
     * is saved and the keyboard hidden.
     */
    override fun onPause() {
        isTransmitting = false
        saveTextAndHideKeyboard()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next findCachedView call looks the id up again in the new view.
        viewCache?.clear()
    }

    override fun onBackPressed(): Boolean {
        // The first back press only closes an open help drawer and consumes the event. Any running
        // transmission keeps going until the next press.
        findCachedView(R.id.drawer_morse)?.let {
            it as DrawerLayout
            val drawerExpanded = it.isDrawerOpen(Gravity.END)
            if (drawerExpanded) {
                it.closeDrawer(Gravity.END)
                return true
            }
        }
        // Stops a running transmission and reports whether one was running
        val wasTransmitting = isTransmitting
        isTransmitting = false
        return wasTransmitting
    }

    private fun notifyActivityTransmitting(enabled: Boolean) {
        (activity as? MainActivity)?.setTorchEnabled(enabled)
    }

    private fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // The non-local return inside getOrPut leaves findCachedView before anything is stored. A
        // missing view or id is therefore not cached as null and is searched for again on the next
        // call.
        return viewCache!!.getOrPut(id) {
            getView()?.findViewById(id) ?: return null
        }
    }

    private fun saveTextAndHideKeyboard() {
        context?.let {
            val text = findCachedView(R.id.text_morse) as EditText?
            it.morseCodeMessage = text?.text?.toString() ?: ""
        }
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.let {
            it.hideSoftInputFromWindow((findCachedView(R.id.text_morse) as EditText?)?.windowToken, 0)
        }
    }

    private class TransmittingDelegate(
        private val fragment: MorseCodeFragment
    ) : ObservableProperty<Boolean>(false) {

        /**
         * On true, reset runs at once. Then, after 500 ms, the text is read, digraphs are
         * replaced, and the transmitter is started with the current repeat flag. On false, only
         * the layout and the torch are reset.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (newValue) {
                reset(fragment)
                fragment.handler.postDelayed({
                    val text = fragment.digraphs.value.replaceDigraphs(
                        fragment.findCachedView(R.id.text_morse)
                            ?.let { it as EditText }
                            ?.text
                            ?.toString()
                            ?: "")
                    val interval = fragment.context?.let {
                        it.morseCodeInterval.toLong()
                    } ?: 200L
                    TextTransmitter(text, interval, fragment.repeatEnabled)
                        .start(
                            fragment.sendCallback,
                            fragment.handler,
                            endCallback = { fragment.isTransmitting = false })
                }, 500)
            } else {
                animateLayoutIdle(fragment)
                fragment.notifyActivityTransmitting(false)
            }
        }

        private fun animateLayoutIdle(fragment: MorseCodeFragment) {
            val constraintLayout = fragment.findCachedView(R.id.constraint_layout) as ConstraintLayout?
            fragment.animateConstraints(constraintLayout, InputModeLayout)
        }

        private fun reset(fragment: MorseCodeFragment) {
            fragment.apply {
                // Saving first keeps the stored message equal to what is about to be sent, so it
                // is restored the next time the view is created.
                saveTextAndHideKeyboard()
                findCachedView(R.id.text_preview_char)?.let { (it as TextView).text = "" }
                findCachedView(R.id.text_preview_morse)?.let { (it as MorseCodeTextView).text = "" }
                animateConstraints(
                    findCachedView(R.id.constraint_layout) as ConstraintLayout?, PreviewModeLayout)
            }
        }
    }

    private class SendClickListener(
        private val type: Int,
        private val view: View,
        private val fragment: MorseCodeFragment
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            when (type) {
                TYPE_SEND -> {
                    // Text that is empty or only whitespace does not start a transmission.
                    val nonEmpty = view.findViewById<EditText>(R.id.text_morse)?.text ?.toString()?.isNotBlank() ?: false
                    if (nonEmpty) {
                        fragment.isTransmitting = true
                    }
                }
                TYPE_SOS -> {
                    // Going false first runs the idle branch and turns the torch off before the
                    // text is replaced and a new transmission is started.
                    fragment.isTransmitting = false
                    view.findViewById<EditText>(R.id.text_morse)?.setText(R.string.morse_transmission_sos)
                    // Repeat is forced on and stays on after SOS until the user toggles it off.
                    fragment.repeatEnabled = true
                    fragment.isTransmitting = true
                }
                else -> throw NullPointerException()
            }
        }

        companion object {
            const val TYPE_SEND = 0
            const val TYPE_SOS = 1
        }
    }

    private class ActionClickListener(
        private val type: Int,
        private val holder: Any) : View.OnClickListener {

        /**
         * holder is the fragment for TYPE_REPEAT and the fragment's root view for TYPE_HELP,
         * matching how onViewCreated creates the two listeners.
         */
        override fun onClick(v: View) {
            when (type) {
                TYPE_REPEAT -> {
                    val fragment = holder as MorseCodeFragment
                    fragment.repeatEnabled = !fragment.repeatEnabled
                }
                TYPE_HELP -> {
                    (holder as View).findViewById<DrawerLayout>(R.id.drawer_morse)?.openDrawer(Gravity.END)
                }
                else -> throw NullPointerException()
            }
        }

        companion object {
            const val TYPE_REPEAT = 0
            const val TYPE_HELP = 1
        }
    }
}

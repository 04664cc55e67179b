package pl.lordetra.android.torch.strobe

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import app.strobe.settings.StrobeSettings
import app.torch.ui.widget.extensions.progressChanged
import kotlin.properties.Delegates
import pl.lordetra.android.torch.MainActivity
import pl.lordetra.android.torch.R
import pl.lordetra.android.torch.common.EmbeddableFragment
import pl.lordetra.android.torch.strobe.view.PowerButton

class StrobeTorchFragment : EmbeddableFragment() {

    /**
     * Setting true starts the poll loop, dropping a tick still pending from an earlier run. Setting
     * false turns the torch off at once, and the loop ends on its next tick because it reposts only
     * while isOn holds.
     */
    private var isOn: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            handler.removeCallbacks(pollTask)
            handler.post(pollTask)
        } else {
            applyTorchState(false)
        }
    }

    private val handler = Handler()

    // Lights the torch constantly at speed 0, otherwise flips it on every tick
    private val pollTask: Runnable = Runnable {
        // A null torch state (no MainActivity) never equals false, so at any speed other than 0
        // the light stays off.
        val lightOn = isOn &&
                ((context?.let { StrobeSettings.getSpeed(it) == 0 } ?: false) || readTorchState() == false)

        applyTorchState(lightOn)

        if (isOn) {
            handler.postDelayed(pollTask, StrobeSettings.getStrobeDelay(context))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_torch, container, false)


    override fun onDestroy() {
        // Stops the loop and turns the torch off before the fragment goes away.
        isOn = false
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // frequency adapter
        view.findViewById<SeekBar>(R.id.frequency_bar).apply {
            progress = StrobeSettings.getSpeed(view.context)
        }

        // Only user drags are saved, so setting the progress above does not write it back.
        view.findViewById<SeekBar>(R.id.frequency_bar).progressChanged { _, progress, fromUser ->

            if (fromUser) {
                StrobeSettings.setSpeed(view.context, progress)
            }
        }


        view.findViewById<PowerButton>(R.id.on_off_button).apply {
            // PowerButton toggles its state before calling this listener, so state here is already
            // the new one.
            setOnClickListener { _ ->
                isOn = this.state.resolvePower(readTorchState() != null)
            }
        }

    }

    override fun onReady() {

    }

    private fun readTorchState(): Boolean? = (activity as? MainActivity)?.torchController?.isOn

    private fun applyTorchState(newValue: Boolean?) {
        (activity as? MainActivity)?.setTorchEnabled(newValue ?: false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

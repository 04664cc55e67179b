/*
 * Forwards plain text shared to the app on to MainActivity as its "text" extra, then closes
 * itself.
 */
package pl.lordetra.android.torch

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {
  private var pendingText: String? = null

  public override fun onCreate(savedInstanceState: Bundle?) {
	super.onCreate(savedInstanceState)

	// Set only for an ACTION_SEND intent of type text/plain, with surrounding whitespace trimmed.
	// Any other intent leaves it null.
	pendingText = intent?.takeIf { intent -> intent.action == Intent.ACTION_SEND && intent.type == "text/plain" }
	  ?.getStringExtra(Intent.EXTRA_TEXT)
	  ?.trim { it.isWhitespace() }
  }

  public override fun onResume() {
	super.onResume()

	Intent(this, MainActivity::class.java).apply {
	  pendingText?.also { text -> putExtra("text", text) }

	  startActivity(this)
	  // Finishing the splash right after starting MainActivity drops it from the back stack.
	  finish()
	}
  }
}

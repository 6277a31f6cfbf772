/*
 * Edits a text sticker and exports it. Tapping the preview opens a TextInputDialog whose
 * completion applies text, font, alignment and orientation to textImageView. A font change in the
 * dialog launches FontActivity, and the returned font is passed back into the open dialog. The
 * share and save menu items render the text so its longer side is 1080 px and write it as PNG.
 * Save writes to MediaStore and shows a confirmation whose dismissal may show an interstitial ad.
 * Share writes a temp file and sends it through a FileProvider URI.
 */
package com.valnovan.phonto

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.valnovan.ad.AdInterstitial
import com.valnovan.phonto.font.FontActivity
import com.valnovan.phonto.font.MyFont
import com.valnovan.util.ImageUtil
import java.io.File

class TextStickerActivity : TextStyleActivity() {

    companion object {
        private const val TAG = "TextStickerActivity"
    }

    /**
     * Created and loaded in onCreate; the save dialog's dismiss listener dereferences it with !!.
     */
    var adInterstitial: AdInterstitial? = null
    /**
     * Holds the most recently opened dialog so the font result can reach it.
     */
    var textInputDialog: TextInputDialog? = null

    /**
     * Registered as a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. On RESULT_OK with no data intent, the !! throws.
     */
    private val fontLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val resultIntent = result.data!!
            val familyName = resultIntent.getStringExtra("fontFamilyName")
            val fontType = resultIntent.getIntExtra("fontType", 0)
            val filePath = resultIntent.getStringExtra("fontFilePath")

            val font = MyFont.getFont(this, familyName, fontType, filePath)
            // If no dialog has been opened, the chosen font is dropped.
            if (textInputDialog != null) {
                textInputDialog!!.updateFont(font)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        previewLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showTextInputDialog()
            }
        })

        adInterstitial = AdInterstitial()
        adInterstitial!!.load(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {

        R.id.share, R.id.sticker_save -> {
            val scale: Float
            val bitmap: Bitmap
            // The scale makes the longer side 1080 px: a 540×270 view gives scale 2 and a 1080×540
            // bitmap. A square view takes the else branch.
            if (textImageView.width > textImageView.height) {
                scale = (1080f * 1f) / textImageView.width
                bitmap = Bitmap.createBitmap(1080, (textImageView.height * scale).toInt(), Bitmap.Config.ARGB_8888)
            } else {
                scale = (1080f * 1f) / textImageView.height
                bitmap = Bitmap.createBitmap((textImageView.width * scale).toInt(), 1080, Bitmap.Config.ARGB_8888)
            }
            val canvas = Canvas(bitmap)
            // ARGB_8888 together with PNG keeps transparent areas transparent.
            textImageView.drawOnCanvas(canvas, scale, 0, 0)

            val compressFormat = Bitmap.CompressFormat.PNG
            val imageUri: Uri?
            val fileName = "${System.currentTimeMillis()}.png"
            if (item.itemId == R.id.sticker_save) {
                imageUri = ImageUtil.saveBitmapToMediaStore(this, bitmap, fileName, compressFormat, "image/png", "Phonto Stickers")
            } else {
                // Gives a file: URI, or null if writing failed; startMediaActivity converts it to
                // a content URI.
                imageUri = ImageUtil.tmpFile(this, "Phonto.{png}").run {
                    if (ImageUtil.saveToFile(bitmap, this, compressFormat)) {
                        Uri.fromFile(this)
                    } else {
                        null
                    }
                }
            }

            result@ run {
                // A null URI from either path shows the general error dialog.
                if (imageUri != null) {
                    if (item.itemId == R.id.sticker_save) {
                        // Any exception while showing the dialog is swallowed, so neither the ad
                        // check nor the action count runs.
                        try {
                            val builder = AlertDialog.Builder(this)
                            builder.setTitle(R.string.saved_successfully)
                            builder.setPositiveButton("OK", null)
                            val dialog = builder.create()
                            dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
                                override fun onDismiss(dialog: DialogInterface) {
                                    // The ad shows only when shouldDisplay allows it, but the
                                    // action count grows on every dismissal.
                                    if (adInterstitial!!.shouldDisplay()) {
                                        adInterstitial!!.display()
                                    }
                                    adInterstitial!!.incrementActionCount()
                                }
                            })
                            dialog.show()
                        } catch (e: Exception) {
                        }
                    } else {
                        startMediaActivity(imageUri, "image/png")
                    }
                } else {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(R.string.general_error)
                    builder.setPositiveButton("OK", null)
                    val dialog = builder.create()
                    dialog.show()
                }
            }

            // Returning true marks the menu item as handled.
            true
        }

        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    private fun showTextInputDialog() {
        // Each tap makes a new dialog seeded with the view's current text, font, alignment and
        // orientation.
        textInputDialog = TextInputDialog(
            this,
            textImageView.getText(),
            textImageView.font,
            textImageView.textAlign,
            textImageView.isVertical
        )
        textInputDialog!!.setOnStateChangedListener(object : TextInputDialog.OnStateChangedListener {
            override fun onComplete(dialog: TextInputDialog, text: String?, font: MyFont?, textAlign: Paint.Align, vertival: Boolean) {
                // With null text, nothing is applied, including the font; empty text becomes
                // "Hello".
                if (text != null) {
                    if (textImageView != null) {
                        if (text.isEmpty()) {
                            textImageView.setText("Hello")
                        } else {
                            textImageView.setText(text)
                        }
                        // The original view receives only the text, not font, alignment or
                        // orientation.
                        originalTextImageView.setText(textImageView.getText())
                        textImageView.setFont(font)
                        textImageView.textAlign = textAlign
                        textImageView.isVertical = vertival
                        textImageView.invalidate()
                        // Text or font changes can change the view's size, so layout is requested
                        // as well as a redraw.
                        textImageView.requestLayout()
                    }
                }
            }

            override fun onFontChanged(familyName: String) {
                val intent = Intent(this@TextStickerActivity, FontActivity::class.java)
                intent.putExtra("familyName", familyName)
                overridePendingTransition(R.animator.fade_in, R.animator.fade_out)
                fontLauncher.launch(intent)
            }
        })

        textInputDialog?.show()
    }

    private fun startMediaActivity(imageUri: Uri, mimeType: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = mimeType
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
        // The file path must lie under a path configured for this FileProvider authority, or
        // getUriForFile throws.
        intent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(this,
                "com.valnovan.phonto.fileprovider",
                File(imageUri.path!!)))
        // If no app can receive the share, nothing happens.
        try {
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
        }
    }
}

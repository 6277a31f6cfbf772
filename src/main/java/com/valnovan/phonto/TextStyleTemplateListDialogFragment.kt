/*
 * Shows a bottom sheet that previews the current text style over a background image, saves it as a
 * template, and lets the user pick or delete earlier templates. The fragment rebuilds a
 * TextImageView from the Bundle passed to newInstance and loads the bitmap from the Uri. It reads
 * saved templates through the nested SQLite helper and shows them with the nested adapter, which
 * draws each one on the same background and offset. Templates are stored as Java-serialized blobs
 * with a creation time, read newest first, and trimmed to LIMIT rows on each insert. The helper is
 * opened in onCreateView and closed in onDestroyView, so database calls are only valid between the
 * two.
 */
package com.valnovan.phonto

import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.valnovan.phonto.databinding.TextStyleTemplateBinding
import com.valnovan.phonto.dialog.PhontoBottomSheetDialogFragment
import com.valnovan.phonto.dialog.SimpleDialogFragment
import com.valnovan.util.AppCompat
import com.valnovan.util.ImageUtil
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Date

@Suppress("DEPRECATION")
class TextStyleTemplateListDialogFragment : PhontoBottomSheetDialogFragment(), View.OnClickListener {
    private var _binding: TextStyleTemplateBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    private lateinit var textImageView: TextImageView
    private lateinit var dbHelper: TextStyleTemplateListSQLiteHelper
    private var listAdapter: TextStyleTemplateListAdapter? = null
    /**
     * Set after the first save so each dialog instance stores at most one template.
     */
    private var saved: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        isHideable = false
        // The helper opens a writable database in its constructor, so the table is created here on
        // first use.
        dbHelper = TextStyleTemplateListSQLiteHelper(context)
        _binding = TextStyleTemplateBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        dbHelper.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = this.activity as AppCompatActivity
        val args = requireArguments()
        val textImageViewBundle = BundleCompat.getParcelable(
            args,
            TEXT_IMAGE_VIEW_BUNDLE_KEY,
            Bundle::class.java
        )!!
        val uri = BundleCompat.getParcelable(
            args,
            BITMAP_URI_KEY,
            Uri::class.java
        )
        // Both arguments come from newInstance; a fragment built any other way fails on these
        // non-null assertions.
        val bitmap = ImageUtil.loadBitmap(uri!!, false)
        val dx = args.getFloat(X_KEY)
        val dy = args.getFloat(Y_KEY)
        val dm = Resources.getSystem().displayMetrics
        val screenHeight = dm.heightPixels
        // Upper bound of the preview text scale, depending on the screen height
        val initialTextSizeScale: Float = if (screenHeight > 2200) {
            3.5f
        } else if (screenHeight > 1500) {
            2.2f
        } else {
            1.8f
        }

        textImageView =
            TextImageView(requireContext(), textImageViewBundle)
        // Example: with a screen height of 1600 the cap is 2.2, so a scale of 3.0 becomes 2.4 and
        // is then clamped to 2.2. A scale of 1.5 passes through unchanged.
        var currentTextSizeScale = textImageView.currentTextSizeScale
            if (currentTextSizeScale > 2.0f) {
                currentTextSizeScale *= 0.8f
            }
            if (currentTextSizeScale >  initialTextSizeScale) {
                currentTextSizeScale = initialTextSizeScale
            }
            textImageView.setTextSizeScale(currentTextSizeScale)
        textImageView.setVertical(false)
        textImageView.isClickable = false
        textImageView.isEnabled = false
        textImageView.isFocusable = false
        textImageView.isFocusableInTouchMode = false
        binding.preview.setBackgroundBitmap(bitmap)
        binding.preview.setBackgroundOffset(dx, dy)
        binding.preview.addTargetView(textImageView)
        // The preview and the save button share onClick, so tapping the preview also saves.
        binding.preview.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        // The same list object backs the adapter, so the adapter's insert and remove change it
        // too.
        val textStyleTemplates = dbHelper.findAll()
        listAdapter = TextStyleTemplateListAdapter(
            activity,
            R.layout.text_style_template_list,
            textImageView,
            textStyleTemplates,
            bitmap,
            dx,
            dy
        )
        val listView = binding.listview
        // Posts the chosen template under "requestKey" and TEXT_TEMPLATE_KEY for a listener in the
        // parent fragment manager, then closes the sheet. bundleOf needs the template to be
        // Serializable or Parcelable.
        listView.setOnItemClickListener { _, _, position, _ ->
            parentFragmentManager.setFragmentResult("requestKey", bundleOf(
                TEXT_TEMPLATE_KEY to  textStyleTemplates[position] ))
            dismiss()
        }

        // Deletion happens only when the confirmation dialog posts the "deleteStyle" result. The
        // listener is registered again on each long press, so it holds the latest position.
        // Returning true consumes the press so the item click does not also fire.
        listView.setOnItemLongClickListener { _, _, position, _ ->
            AppCompat.setFragmentResultListener(activity, "deleteStyle") { _, _ ->
                dbHelper.deleteItemAtPosition(position)
                listAdapter?.remove(textStyleTemplates[position])
                listAdapter?.notifyDataSetChanged()
            }
            SimpleDialogFragment.deleteDialog(
                "deleteStyle",
                messageResId = R.string.confirm_remove_text_style)
                .show(activity)
            true
        }
        listView.adapter = listAdapter
    }

    override fun onClick(v: View?) {
        if (saved) {
            return
        }
        // Captures the preview's current style, stores it, and puts it at index 0 so the list
        // keeps the newest-first order used by findAll.
        val textStyleTemplate = TextStyleTemplate(textImageView)
        dbHelper.insert(textStyleTemplate)
        listAdapter?.insert(textStyleTemplate, 0)
        listAdapter?.notifyDataSetChanged()
        val button = binding.saveButton
        button.setText(R.string.saved_successfully)
        button.setTextColor(-0x222223)
        button.isEnabled = false
        saved = true

    }


    /**
     * Recycled rows keep the text, size scale and font copied from targetTextImageView when they
     * were inflated. Each call changes only the style, taken from the template at that position.
     */
    class TextStyleTemplateListAdapter(
        context: Context,
        resourceId: Int,
        private val targetTextImageView: TextImageView,
        private val textStyleTemplates: List<TextStyleTemplate>,
        private val backgroundBitmap: Bitmap?,
        private val backgroundOffsetX: Float,
        private val backgroundOffsetY: Float
    ) : ArrayAdapter<TextStyleTemplate>(context, resourceId, textStyleTemplates) {
        private val mInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View{
            val convertedView = if (convertView == null) {
                val style = mInflater.inflate(R.layout.text_style_template_list, null)
                style as StylePreviewLayout
                style.setBackgroundBitmap(backgroundBitmap)
                style.setBackgroundOffset(backgroundOffsetX, backgroundOffsetY)
                val textImageView = TextImageView(context, targetTextImageView.getText())
                // The fixed id lets the recycled-view path find this TextImageView with
                // findViewById.
                textImageView.id = R.id.text_style_template_text_view
                textImageView.setTextSizeScale(targetTextImageView.currentTextSizeScale)
                textImageView.font = targetTextImageView.font
                textImageView.setVertical(false)
                textImageView.isClickable = false
                textImageView.isEnabled = false
                textImageView.isFocusable = false
                textImageView.isFocusableInTouchMode = false
                style.addTargetView(textImageView)
                style
            } else {
                convertView as StylePreviewLayout
            }
            val textImageView = convertedView.findViewById<TextImageView>(R.id.text_style_template_text_view)!!
            textImageView.updateStyle(textStyleTemplates[position])
            textImageView.invalidate()
            textImageView.requestLayout()
            return convertedView
        }
    }

    /**
     * Database version is 1 and onUpgrade is empty, so the table layout can only come from
     * onCreate.
     */
    class TextStyleTemplateListSQLiteHelper(context: Context?) :
        SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
        val db: SQLiteDatabase = this.writableDatabase
        override fun onCreate(aDb: SQLiteDatabase) {
            Log.d("SQL", "onCreate !!")
            aDb.execSQL("CREATE TABLE $TABLENAME(" +
                    "   _id integer primary key autoincrement," +
                    "   text_style_template blob not null," +
                    "   createdAt integer not null" +
                    ");")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }

        override fun close() {
            if (db.isOpen) {
                db.close()
            }
        }

        /**
         * Returns the new row id, or -1 when serialization throws. An object that is not
         * Serializable throws NotSerializableException, which is an IOException and lands in the
         * catch. A negative id from db.insert is logged and returned as is.
         */
        fun insert(textStyleTemplate: TextStyleTemplate): Long {
            try {
                val byte = ByteArrayOutputStream().use { bos ->
                    ObjectOutputStream(bos).use { oos ->
                        oos.writeObject(textStyleTemplate)
                    }
                    // The ObjectOutputStream is closed first so its buffered bytes are flushed
                    // into bos before they are copied out.
                    bos.toByteArray()
                }

                val values = ContentValues()
                values.put("text_style_template", byte)
                values.put("createdAt", Date().time)
                val id = db.insert(TABLENAME, null, values)
                if (id < 0) {
                    Log.d(TAG, "failed to insert id = $id")
                } else {
                    // Keep only the newest LIMIT templates
                    val itemCount = countItems()
                    if (itemCount > LIMIT) {
                        val limitCreatedAt = findOldestCreatedAt()
                        // Deletes rows strictly older than the LIMIT-th newest. Example: with 51
                        // rows, findOldestCreatedAt returns the 50th newest time and the 51st row
                        // is removed. Rows sharing that exact time are all kept.
                        val count = db.delete(TABLENAME, "createdAt < ?", arrayOf("$limitCreatedAt"))
                        Log.d(TAG, "$count rows deleted!")
                    }
                }
                return id
            } catch (e: IOException) {
                Log.e(TAG, "Failed to write object: " + e.message)
                e.printStackTrace()
            }
            return -1
        }

        fun deleteItem(id: Int): Int {
            return db.delete(TABLENAME, "_id = ?", arrayOf("$id"))
        }

        /**
         * Rows that cannot be deserialized are logged and give null, so callers skip them rather
         * than abort.
         */
        private fun readTemplate(blob: ByteArray): TextStyleTemplate? {
            try {
                ByteArrayInputStream(blob).use { bis ->
                    ObjectInputStream(bis).use { ois ->
                        return ois.readObject() as TextStyleTemplate
                    }
                }
            } catch (e: ClassNotFoundException) {
                Log.e(TAG, "ClassNotFoundException " + e.message)
            } catch (e: IOException) {
                Log.e(TAG, "IOException " + e.message)
            }
            return null
        }

        /**
         * The position is taken as an offset among readable rows in newest-first order, the same
         * list findAll returns and the adapter shows. Returns 0 when no row sits at that offset.
         */
        fun deleteItemAtPosition(position: Int): Int {
            // Uses the same order and 100-row cap as findAll, so offsets line up with the
            // adapter's list.
            val id = db.query(
                TABLENAME,
                arrayOf("_id", "text_style_template"),
                null,
                null,
                null,
                null,
                "createdAt DESC",
                "0, 100",
            ).use { cursor ->
                var readable = 0
                while (cursor.moveToNext()) {
                    if (readTemplate(cursor.getBlob(1)) != null) {
                        if (readable == position) {
                            return@use cursor.getInt(0)
                        }
                        readable++
                    }
                }
                return@use -1
            }
            // Autoincrement ids start at 1, so the -1 not-found marker falls through to 0 rows
            // deleted.
            return if (id > 0) {
                deleteItem(id)
            } else {
                0
            }
        }

        /**
         * Returns the createdAt of the row at offset LIMIT - 1 in newest-first order, or 0 when
         * fewer than LIMIT rows exist. insert calls it only after countItems exceeds LIMIT.
         */
        fun findOldestCreatedAt(): Long {
            db.query(
                TABLENAME,
                arrayOf("createdAt"),
                null,
                null,
                null,
                null,
                "createdAt DESC",
                "${LIMIT - 1}, 1"
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0)
                }
            }
            return 0
        }

        /**
         * Reads at most 100 rows, newest first. Unreadable rows are skipped, so the result can be
         * shorter than the row count.
         */
        fun findAll(): ArrayList<TextStyleTemplate> {
            val list = ArrayList<TextStyleTemplate>()
            db.query(
                TABLENAME,
                arrayOf("text_style_template"),
                null,
                null,
                null,
                null,
                "createdAt DESC",
                "0, 100"
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        readTemplate(cursor.getBlob(0))?.let { list.add(it) }
                    } while (cursor.moveToNext())
                }
            }
            return list
        }

        /**
         * COUNT(*) always yields one row, so the 0 fallback covers only a query that returns
         * nothing.
         */
        fun countItems(): Int {
            db.query(
                TABLENAME,
                arrayOf("COUNT(*)"),
                null,
                null,
                null,
                null,
                null,
                "0, 1"
            ).use { cursor ->
                if (cursor.moveToFirst()) {
                    return cursor.getInt(0)
                }
            }
            return 0
        }

        companion object {
            const val TAG = "TSTLSQLiteHelper"
            const val DATABASE_NAME = "phonto_text_style_template_list"
            const val TABLENAME = "text_style_template_list"
            const val LIMIT = 50
        }

    }

    companion object {
        /**
         * Packs the style bundle, background Uri and offsets under the private keys that
         * onViewCreated reads back. The x and y offsets are passed to both the preview and every
         * list row.
         */
        fun newInstance(bundle: Bundle, bitmapUri: Uri, x: Float, y: Float): TextStyleTemplateListDialogFragment {
            val textStyleTemplateListDialogFragment = TextStyleTemplateListDialogFragment()
            val args = Bundle()
            args.putParcelable(TEXT_IMAGE_VIEW_BUNDLE_KEY, bundle)
            args.putParcelable(BITMAP_URI_KEY, bitmapUri)
            args.putFloat(X_KEY, x)
            args.putFloat(Y_KEY, y)
            textStyleTemplateListDialogFragment.arguments = args
            return textStyleTemplateListDialogFragment
        }

        private const val BITMAP_URI_KEY = "BITMAP_URI_KEY"
        private const val X_KEY = "X_KEY"
        private const val Y_KEY = "Y_KEY"

        const val TEXT_TEMPLATE_KEY = "TEXT_TEMPALTE_KEY"
        private const val TEXT_IMAGE_VIEW_BUNDLE_KEY = "TEXT_IMAGE_VIEW_BUNDLE_KEY"

    }
}

/*
 * Lets the user pick a color with a seekbar or a hex-code dialog, keep a list of favorite colors,
 * and send the chosen color back to the parent fragment manager. The starting color comes from the
 * arguments. The favorites are loaded from shared preferences as a Gson JSON array into one list,
 * and the grid adapter reads that same list. Each save or delete changes the list in place,
 * rewrites the whole JSON string and calls notifyDataSetChanged so the grid and the stored copy
 * stay in step. Applying a color or tapping a favorite posts a result under "requestKey" and
 * dismisses the sheet.
 */
package com.valnovan.phonto.color

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valnovan.phonto.R
import com.valnovan.phonto.databinding.FavoriteColorPickerBinding
import com.valnovan.phonto.dialog.PhontoBottomSheetDialogFragment
import com.valnovan.phonto.dialog.SimpleDialogFragment
import com.valnovan.util.AppCompat

class FavoriteColorPickerDialogFragment : PhontoBottomSheetDialogFragment() {

    companion object {
		const val TAG = "FavoriteColorPickerDialogFragment"
		const val COLOR_KEY = "COLOR_KEY"
		const val BITMAP_URI_KEY = "BITMAP_URI_KEY"
		const val SHOW_EYEDROPPER_KEY = "SHOW_EYEDROPPER_KEY"

		private const val GSON_FAVORITE_COLOR_KEY = "FavoriteColorKey"

		/**
		 * A null bitmapUri leaves the eyedropper listener unset, because only a non-null uri makes
		 * that button visible in onViewCreated.
		 */
		fun newInstance(@ColorInt color: Int, bitmapUri: Uri? = null) = FavoriteColorPickerDialogFragment().apply {
			arguments = Bundle().apply {
				putInt(COLOR_KEY, color)
				putParcelable(BITMAP_URI_KEY, bitmapUri)
			}
		}
	}

	private var _binding : FavoriteColorPickerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!

    private lateinit var color: FavoriteColor
    /**
     * The adapter is built with this exact instance, so the list is only reassigned before the
     * adapter exists. After that it is only mutated, which keeps the grid showing the same data.
     */
    private var arrayList = ArrayList<FavoriteColor>()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		super.onCreateView(inflater, container, savedInstanceState)
		_binding = FavoriteColorPickerBinding.inflate(inflater, container, false)
        return binding.root
	}

    override fun onDestroyView() {
        super.onDestroyView()
		_binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val bundle = requireArguments()
		@ColorInt val colorCache = bundle.getInt(COLOR_KEY)
        color = FavoriteColor(colorCache)
		val bitmapUri = BundleCompat.getParcelable(bundle, BITMAP_URI_KEY, Uri::class.java)
		val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
		val gson = Gson()
		val pref = requireContext().getSharedPreferences("pref_phonto_color", Context.MODE_PRIVATE)
		// The empty default means nothing has been saved yet, and the list stays empty. Stored
		// JSON that parses to null would throw at the !! operator.
		pref.getString(GSON_FAVORITE_COLOR_KEY, "")!!.let {
			if (it.isNotEmpty()) {
				val listUserType = object : TypeToken<ArrayList<FavoriteColor>>() {}.type
				val oldList: ArrayList<FavoriteColor>? = gson.fromJson(it, listUserType)
                arrayList = oldList!!
			}
		}
		// Converts 38dp to pixels, rounding to the nearest pixel. For example, density 2.625 gives
		// 99.75 + 0.5 = 100.25, which becomes 100.
		val itemWidthInt = (38.0f * displayMetrics.density  + 0.5f).toInt()

		val gridView = binding.favoriteColorGrid
		gridView.columnWidth = itemWidthInt
		val adapter = FavoriteColorAdapter(requireContext(), arrayList)
		adapter.setColumnWidth(itemWidthInt)
		gridView.adapter = adapter
		// A tap on a favorite returns that color at once, skipping the Apply button.
		gridView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
			arrayList[position].let { item ->
				@ColorInt val c = item.colorInt
				completion(c)
			}
		}

		// The delete runs only after the confirm dialog posts "deleteColor". The position is
		// captured when the long press happens. Returning true consumes the press, so no item
		// click follows it.
		gridView.onItemLongClickListener = AdapterView.OnItemLongClickListener { _, _, position, _ ->
			arrayList[position].let { color ->
				val activity = context as AppCompatActivity
				AppCompat.setFragmentResultListener(activity, "deleteColor") { _, _ ->
					arrayList.removeAt(position)
					val editor = pref.edit()

					// Overwrite the stored json string with the updated favorite list.
					editor.putString(GSON_FAVORITE_COLOR_KEY, gson.toJson(arrayList))
					editor.apply()

					adapter.notifyDataSetChanged()
				}
				val frag = SimpleDialogFragment.deleteDialog("deleteColor", messageResId = R.string.confirm_remove_color)
				val contentView = View(activity)
				// The height and margins are raw pixels, not dp, so the swatch's size changes with
				// screen density.
				val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 88, 10f)
				params.setMargins(40, 60, 40, 60)
				contentView.layoutParams = params
				contentView.setBackgroundColor(color.colorInt)
				frag.setContentView(contentView)
				frag.show(activity)
			}
			true
		}

        val colorButton = binding.favoriteColorButton
        val favoriteColorSaveButton = binding.favoriteColorSaveButton
		binding.favoriteColorTextButton.setOnClickListener {
			val inputDialog = HexColorCodeInputDialog(requireContext(), color.colorInt)
			inputDialog.onSelectListener = object: HexColorCodeInputDialog.OnSelectListener {
				override fun onSelect(colorInt: Int) {
					val alpha = Color.alpha(colorInt)
					// A fully transparent color counts as no selection. Saving is disabled and the
					// preview shows translucent black instead.
					if (alpha > 0) {
						color = FavoriteColor(colorInt)
						binding.seekbar.setColor(colorInt, false)
                        favoriteColorSaveButton.isEnabled = true
					} else {
						color = FavoriteColor(0)
						colorButton.setBackgroundColor(0xCC000000.toInt())
						favoriteColorSaveButton.isEnabled = false
					}
				}
			}
			inputDialog.show()
		}

		// Sets the initial preview. A zero-alpha starting color gets the same translucent-black
		// placeholder as a transparent hex entry.
		if (color.alpha == 0) {
			colorButton.setBackgroundColor(0xCC000000.toInt())
		} else {
			try {
				// Masks off the alpha byte, so 0xFF12AB34 shows as 12AB34.
				binding.favoriteColorTextButton.text = String.format("%06X", color.colorInt and 0xFFFFFF)
				colorButton.setBackgroundColor(color.colorInt)
			} catch (_: Exception) {}
		}

		favoriteColorSaveButton.setOnClickListener {
			if (color.alpha != 0) {
				// Skips colors already in the list, as judged by FavoriteColor's equals, so saving
				// twice adds no duplicate.
				if (arrayList.indexOf(color) < 0) {
                    arrayList.add(color)
					favoriteColorSaveButton.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
					val json = gson.toJson(arrayList)

					val editor = pref.edit().putString(GSON_FAVORITE_COLOR_KEY, json)
					editor.apply()
					adapter.notifyDataSetChanged()
					try {
						// Scrolls to the newly appended last item so the saved color is visible.
						gridView.smoothScrollToPosition(arrayList.size - 1)
					} catch (_: Exception) {}
				}
			}
		}

		val seekbar = binding.seekbar
		// Alpha cannot be changed here, which fits the zero-alpha checks above.
		seekbar.setAlphaAllowed(false)
		seekbar.setColor(color.colorInt, false)
		seekbar.setColorSeekBarLayoutListener(object: ColorSeekBarLayout.ColorSeekBarLayoutListener{
			override fun onProgressChanged(@ColorInt color: Int) {
				// Qualified because the parameter named color shadows the field.
				this@FavoriteColorPickerDialogFragment.color = FavoriteColor(color)
				try {
					binding.favoriteColorTextButton.text = String.format("%06X", color and 0xFFFFFF)
					colorButton.setBackgroundColor(color)
				} catch (_: Exception) {}
			}
			override fun onTouch(v: View, event: MotionEvent) {}
		})

		if (bitmapUri != null) {
			binding.eyedropper.setOnClickListener {
				// Uses the same "requestKey" as the color result. The parent tells the two apart
				// by which key the bundle carries, and this request does not dismiss the sheet.
				parentFragmentManager.setFragmentResult("requestKey", bundleOf(SHOW_EYEDROPPER_KEY to true))
			}
			binding.eyedropper.visibility = View.VISIBLE
		}

		binding.applyButton.setOnClickListener {
			completion(color.colorInt)
		}

		binding.cancelButton.setOnClickListener {
			dismiss()
		}
	}

	/**
	 * Every color result carries only COLOR_KEY. Dismissing right after posting ends the picker
	 * once a result has been sent.
	 */
	private fun completion(@ColorInt colorInt: Int, requestKey: String = "requestKey") {
		parentFragmentManager.setFragmentResult(requestKey, bundleOf(COLOR_KEY to colorInt))
		dismiss()
	}
}

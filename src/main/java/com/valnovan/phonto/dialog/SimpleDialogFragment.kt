package com.valnovan.phonto.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valnovan.phonto.R
import com.valnovan.phonto.databinding.SimpleDialogBinding

/**
 * Bottom sheet with an icon, a title, a message, an optional content view and one button. The
 * button sends an empty fragment result under the request key and closes the sheet; closing it any
 * other way sends nothing.
 */
class SimpleDialogFragment : PhontoBottomSheetDialogFragment() {
    private var _binding: SimpleDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Kept only in this field, not in the arguments, so a recreated sheet shows no content view.
     */
    private var contentView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SimpleDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val requestKey = args.getString(REQUEST_KEY_KEY, "requestKey")
        // 0 means not given: that part keeps what the layout shows.
        val iconResId = args.getInt(ICON_KEY)
        val titleResId = args.getInt(TITLE_ID_KEY)
        val messageResId = args.getInt(MESSAGE_ID_KEY)
        val buttonTextResId = args.getInt(BUTTON_TEXT_ID_KEY)

        if (iconResId != 0) {
            binding.icon.setBackgroundResource(iconResId)
            binding.icon.visibility = View.VISIBLE
        }
        if (titleResId != 0) {
            binding.title.setText(titleResId)
            binding.title.visibility = View.VISIBLE
        }
        if (messageResId != 0) {
            binding.message.setText(messageResId)
            binding.message.visibility = View.VISIBLE
        }
        contentView?.let {
            binding.view.addView(it)
            binding.view.visibility = View.VISIBLE
        }
        if (buttonTextResId != 0) {
            binding.button.setText(buttonTextResId)
        }
        binding.button.setOnClickListener {
            parentFragmentManager.setFragmentResult(requestKey, Bundle())
            dismiss()
        }
    }

    /**
     * Shown between the message and the button. Set it before the sheet is shown.
     */
    fun setContentView(view: View) {
        contentView = view
    }

    companion object {
        private const val REQUEST_KEY_KEY = "REQUEST_KEY_KEY"
        private const val ICON_KEY = "ICON_KEY"
        private const val TITLE_ID_KEY = "TITLE_ID_KEY"
        private const val MESSAGE_ID_KEY = "MESSAGE_ID_KEY"
        private const val BUTTON_TEXT_ID_KEY = "BUTTON_TEXT_ID_KEY"

        /**
         * A remove confirmation: its button sends the result under requestKey.
         */
        fun deleteDialog(requestKey: String = "requestKey", messageResId: Int = 0) = SimpleDialogFragment().apply {
            arguments = Bundle().apply {
                putString(REQUEST_KEY_KEY, requestKey)
                putInt(ICON_KEY, R.drawable.ic_delete_24px)
                putInt(TITLE_ID_KEY, R.string.remove)
                putInt(MESSAGE_ID_KEY, messageResId)
                putInt(BUTTON_TEXT_ID_KEY, R.string.remove)
            }
        }
    }
}

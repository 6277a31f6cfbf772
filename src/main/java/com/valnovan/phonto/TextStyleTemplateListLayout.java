/*
 * Lets the user save the current text's style as a template, and pick or delete earlier ones.
 * initialize builds a display-only copy of the caller's TextImageView over the background image.
 * It loads saved templates from SQLite into a ListView and wires three actions. Tapping the
 * preview or the save button stores the preview's style once. Tapping a row passes its template to
 * the OnSelectListener, and a long press confirms and then deletes it. The nested helper stores
 * each template as a Java-serialized blob with a creation time, and the nested adapter draws each
 * row as the preview text restyled by one template.
 */
package com.valnovan.phonto;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;

import com.valnovan.util.DeleteDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.EventListener;
import java.util.List;

public class TextStyleTemplateListLayout extends LinearLayout {
	private static String TAG = "TextStyleTemplateListLayout";
	/**
	 * Preview copy shown above the list; its style is what gets saved, and the adapter reuses its
	 * text, font and size for every row.
	 */
	private TextImageView textImageView;
	private OnSelectListener listener;
	/**
	 * Set at the end of the first save click and never cleared, so each opened layout saves at
	 * most once.
	 */
	private boolean saved;
	private TextStyleTemplateListAdapter adapter;

	public TextStyleTemplateListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Looks up the preview, save button and list view among this layout's children, so those must
	 * already exist when it is called.
	 */
	public void initialize(TextImageView tiv, Bitmap backgroundImage, float backgroundOffsetX, float backgroundOffsetY) {
		final Context context = getContext();
		Resources r = Resources.getSystem();
		float currentTextSizeScale = tiv.getCurrentTextSizeScale();
		// Large scales are first shrunk by a fifth, then capped by a screen-height tier below;
		// e.g. 3.0 becomes 2.4, and on a 1920-pixel-tall screen the 2.2 cap then gives 2.2.
		if (currentTextSizeScale > 2.0f)
			currentTextSizeScale = (float) (currentTextSizeScale * 0.8); // reduce
		DisplayMetrics dm = r.getDisplayMetrics();
		float MAX_TEXT_SIZE_SCALE;
		if (dm.heightPixels > 2200)
			MAX_TEXT_SIZE_SCALE = 3.5f;
		else if (dm.heightPixels > 1500)
			MAX_TEXT_SIZE_SCALE = 2.2f;
		else
			MAX_TEXT_SIZE_SCALE = 1.8f;
		// A separate view is built so the caller's view is not changed; it copies text, font,
		// alignment and style, is forced horizontal, and is made non-clickable and unfocusable so
		// it only displays.
		textImageView = new TextImageView(context, tiv.getText());
		textImageView.setFont(tiv.getFont());
		if (currentTextSizeScale > MAX_TEXT_SIZE_SCALE)
			currentTextSizeScale = MAX_TEXT_SIZE_SCALE;
		textImageView.setTextSizeScale(currentTextSizeScale);
		textImageView.setTextAlign(tiv.getTextAlign());
		textImageView.updateStyle(tiv);
		textImageView.setVertical(false);
		textImageView.setClickable(false);
		textImageView.setEnabled(false);
		textImageView.setFocusable(false);
		textImageView.setFocusableInTouchMode(false);

		OnClickListener saveClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A second tap on the preview or the disabled button does nothing.
				if (saved)
					return;

				TextStyleTemplate textStyleTemplate = new TextStyleTemplate(textImageView);
				TextStyleTemplateListSQLiteHelper dbHelper =
						new TextStyleTemplateListSQLiteHelper(context);
				dbHelper.open();
				dbHelper.insert(textStyleTemplate);
				dbHelper.close();
				// Inserted at the top because findAll orders by createdAt descending, so the
				// newest save is row 0 both here and in the database.
				if (adapter != null) {
					adapter.insert(textStyleTemplate, 0);
					adapter.notifyDataSetChanged();
				}

				// The button becomes a greyed, disabled confirmation label.
				AppCompatButton saveButton = findViewById(R.id.text_style_template_save_button);
				saveButton.setText(R.string.saved_successfully);
				saveButton.setTextColor(0xffdddddd);
				saveButton.setEnabled(false);
				saved = true;
			}
		};

		StylePreviewLayout stylePreviewLayout = findViewById(R.id.text_style_template_preview);
		stylePreviewLayout.setBackgroundBitmap(backgroundImage);
		stylePreviewLayout.setBackgroundOffset(backgroundOffsetX, backgroundOffsetY);
		stylePreviewLayout.addTargetView(textImageView);
		// Tapping the preview area saves too, through the same listener and guard.
		stylePreviewLayout.setOnClickListener(saveClickListener);

		AppCompatButton saveButton = findViewById(R.id.text_style_template_save_button);
		saveButton.setOnClickListener(saveClickListener);

		TextStyleTemplateListSQLiteHelper dbHelper =
				new TextStyleTemplateListSQLiteHelper(context);
		dbHelper.open();
		final ArrayList<TextStyleTemplate> textStyleTemplates = dbHelper.findAll();
		dbHelper.close();
		// The preview view is the row source, so rows use its already reduced and capped text size
		// scale.
		adapter = new TextStyleTemplateListAdapter(context, R.layout.text_style_template_list, textImageView, textStyleTemplates, backgroundImage, backgroundOffsetX, backgroundOffsetY);
		ListView lv = findViewById(R.id.text_style_template_listview);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if (listener == null)
					return;
				// The adapter was built on this same list, so its insert and remove keep these
				// positions in step with the rows shown.
				TextStyleTemplate textStyleTemplate = textStyleTemplates.get(position);

				listener.onSelect(textStyleTemplate);
			}
		});

		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, final View v, final int position, long id) {
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						TextStyleTemplateListSQLiteHelper dbHelper =
								new TextStyleTemplateListSQLiteHelper(context);
						dbHelper.open();
						// The row is found by position, not id: deleteItemAtPosition walks rows
						// newest first and skips unreadable blobs, as findAll did when building
						// this list, so position 0 deletes the newest readable template.
						dbHelper.deleteItemAtPosition(position);
						dbHelper.close();
						adapter.remove(textStyleTemplates.get(position));
						adapter.notifyDataSetChanged();
					}
				};

				new DeleteDialog(context, R.string.confirm_remove_text_style, dialogClickListener).show();
				// Returning true consumes the long press so the normal item click does not also
				// fire.
				return true;
			}
		});

		lv.setAdapter(adapter);
	}

	public void setOnSelectListener(OnSelectListener l) {
		listener = l;
	}

	public interface OnSelectListener extends EventListener {
		void onSelect(TextStyleTemplate stickerAsset);
	}

	/**
	 * Owns one table of serialized templates with creation times; callers open() it, run queries,
	 * then close() it, as each use in initialize does. Inserts keep the table near LIMIT rows,
	 * while findAll reads up to twice that.
	 */
	public static class TextStyleTemplateListSQLiteHelper
			extends SQLiteOpenHelper {
		public static final String TAG = "TSTLSQLiteHelper";
		public static final String DATABASE_NAME = "phonto_text_style_template_list";
		public static final String TABLENAME = "text_style_template_list";
		public static final int LIMIT = 50;

		/**
		 * Set by open(); every query method needs it, so open() must come first.
		 */
		SQLiteDatabase db;

		public TextStyleTemplateListSQLiteHelper(Context context) {
			super(context, DATABASE_NAME, null, 1);
		}

		@Override
		public void close() {
			// Does nothing when open() was never called or the database is already closed.
			if (db == null || !db.isOpen())
				return;
			db.close();
		}

		public int countItems() {
			// COUNT(*) yields one row, which the "0, 1" limit keeps; an empty table counts as 0.
			Cursor cursor = db.query(
					TABLENAME,
					new String[]{"COUNT(*)"},
					null,
					null,
					null,
					null,
					null,
					"0, 1"
			);
			int countAll = 0;
			if (cursor.moveToFirst())
				countAll = cursor.getInt(0);
			cursor.close();
			return countAll;
		}

		public int deleteAll(int offset, int limit) {
			return db.delete(TABLENAME, null, null);
		}

		public int deleteItem(int id) {
			return db.delete(TABLENAME, "_id = ?", new String[]{String.valueOf(id)});
		}

		/**
		 * Returns 0 when no readable row exists at that position, counting rows as findAll() does.
		 * Autoincrement ids start at 1, so id <= 0 means "not found".
		 */
		public int deleteItemAtPosition(int position) {
			// No row limit here; each blob is deserialized only to decide whether the row takes a
			// position.
			Cursor cursor = db.query(
					TABLENAME,
					new String[]{"_id", "text_style_template"},
					null,
					null,
					null,
					null,
					"createdAt DESC",
					null
			);
			int id = -1;
			int index = 0;
			for (boolean more = cursor.moveToFirst(); more; more = cursor.moveToNext()) {
				if (readTemplate(cursor.getBlob(1)) == null)
					continue;
				if (index++ == position) {
					id = cursor.getInt(0);
					break;
				}
			}
			cursor.close();
			if (id <= 0)
				return 0;

			return deleteItem(id);
		}

		/**
		 * A row that fails to deserialize is logged and gives null.
		 */
		private TextStyleTemplate readTemplate(byte[] blob) {
			try {
				ByteArrayInputStream bis = new ByteArrayInputStream(blob);
				ObjectInputStream ois = new ObjectInputStream(bis);
				TextStyleTemplate textStyleTemplate = (TextStyleTemplate) ois.readObject();
				ois.close();
				bis.close();
				return textStyleTemplate;
			} catch (ClassNotFoundException e) {
				Log.e("TSTLSQLiteHelper", "ClassNotFoundException " + e.getMessage());
			} catch (IOException e) {
				Log.e("TSTLSQLiteHelper", "IOException " + e.getMessage());
			}
			return null;
		}

		public ArrayList<TextStyleTemplate> findAll() {
			final ArrayList<TextStyleTemplate> textStyleTemplates = new ArrayList<>();
			// Newest first, at most LIMIT * 2 = 100 rows; rows that fail to deserialize are left
			// out, so the result can be shorter.
			Cursor cursor = db.query(
					TABLENAME,
					new String[]{"text_style_template"},
					null,
					null,
					null,
					null,
					"createdAt DESC",
					"0, " + LIMIT * 2
			);

			for (boolean more = cursor.moveToFirst(); more; more = cursor.moveToNext()) {
				TextStyleTemplate textStyleTemplate = readTemplate(cursor.getBlob(0));
				if (textStyleTemplate != null)
					textStyleTemplates.add(textStyleTemplate);
			}
			cursor.close();

			return textStyleTemplates;
		}

		public long findOldestCreatedAt() {
			// Gives the createdAt of the LIMIT-th newest row (offset 49), or 0 when fewer rows
			// exist.
			Cursor cursor = db.query(
					TABLENAME,
					new String[]{"createdAt"},
					null,
					null,
					null,
					null,
					"createdAt DESC",
					(LIMIT - 1) + ", 1"
			);
			long createdAt = 0;
			if (cursor.moveToFirst())
				createdAt = cursor.getLong(0);
			cursor.close();
			return createdAt;
		}

		/**
		 * Serializes the template, stores it with the current time in milliseconds, then trims old
		 * rows; returns the new row id, or -1 when serializing or inserting fails.
		 */
		public long insert(TextStyleTemplate textStyleTemplate) {
			byte[] textStyleTemplateAsByteArray;
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(bos);
				oos.writeObject(textStyleTemplate);
				textStyleTemplateAsByteArray = bos.toByteArray();
				oos.close();
				bos.close();
			} catch (IOException e) {
				Log.e(TAG, "Failed to write object: " + e.getMessage());
				e.printStackTrace();
				return -1;
			}

			ContentValues values = new ContentValues();
			values.put("text_style_template", textStyleTemplateAsByteArray);
			values.put("createdAt", new Date().getTime());
			long id = db.insert(TABLENAME, null, values);
			if (id < 0)
				Log.d(TAG, "failed to insert id = " + id);
			else if (countItems() > LIMIT) {
				long oldestCreatedAt = findOldestCreatedAt();
				int rows = db.delete(TABLENAME, "createdAt < ?", new String[]{String.valueOf(oldestCreatedAt)});
				Log.d(TAG, rows + " rows deleted!");
			}
			return id;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.d("SQL", "onCreate !!");
			String CREATE_TABLE = "CREATE TABLE " + TABLENAME + "("
					+ "  _id integer primary key autoincrement,"
					+ "  text_style_template blob not null,"
					+ "  createdAt integer not null"
					+ ");";
			db.execSQL(CREATE_TABLE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int version, int arg2) {
		}

		public void open() {
			// Reuses an open database; otherwise opens one for writing, which runs onCreate on
			// first use to make the table.
			if (db == null || !db.isOpen())
				db = this.getWritableDatabase();
		}
	}

	/**
	 * Draws each row as the preview text restyled by one template, over the same background bitmap
	 * and offset as the preview.
	 */
	public static class TextStyleTemplateListAdapter extends ArrayAdapter<TextStyleTemplate> {
		final String TAG = "TextStyleTemplateListAdapter";

		private LayoutInflater mInflater;
		private TextImageView targetTextImageView;
		private List<TextStyleTemplate> textStyleTemplates;
		private float backgroundOffsetX, backgroundOffsetY;
		private Bitmap backgroundBitmap;

		public TextStyleTemplateListAdapter(Context context, int textViewResourceId, TextImageView tiv, List<TextStyleTemplate> textStyleTemplates, Bitmap backgroundImage, float backgroundOffsetX, float backgroundOffsetY) {
			super(context, textViewResourceId, textStyleTemplates);
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			this.targetTextImageView = tiv;
			this.textStyleTemplates = textStyleTemplates;
			this.backgroundBitmap = backgroundImage;
			this.backgroundOffsetX = backgroundOffsetX;
			this.backgroundOffsetY = backgroundOffsetY;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			// A recycled row from the ListView; when present, its text view is found again by the
			// id set below instead of being rebuilt.
			StylePreviewLayout stylePreviewLayout = (StylePreviewLayout) convertView;
			TextImageView tiv;
			if (stylePreviewLayout == null) {
				stylePreviewLayout = (StylePreviewLayout) mInflater.inflate(R.layout.text_style_template_list, null);
				stylePreviewLayout.setBackgroundBitmap(backgroundBitmap);
				stylePreviewLayout.setBackgroundOffset(backgroundOffsetX, backgroundOffsetY);
				tiv = new TextImageView(getContext(), targetTextImageView.getText());
				tiv.setId(R.id.text_style_template_text_view);
				tiv.setTextSizeScale(targetTextImageView.getCurrentTextSizeScale());
				tiv.setFont(targetTextImageView.getFont());
				tiv.setVertical(false);
				tiv.setClickable(false);
				tiv.setEnabled(false);
				tiv.setFocusable(false);
				tiv.setFocusableInTouchMode(false);
				stylePreviewLayout.addTargetView(tiv);
			}
			else {
				tiv = stylePreviewLayout.findViewById(R.id.text_style_template_text_view);
			}

			// Runs for every row, new or recycled, since a recycled row still shows its previous
			// template's style.
			tiv.updateStyle(textStyleTemplates.get(position));
			// Redraws and remeasures the view after the style change.
			tiv.invalidate();
			tiv.requestLayout();

			return stylePreviewLayout;
		}
	}
}

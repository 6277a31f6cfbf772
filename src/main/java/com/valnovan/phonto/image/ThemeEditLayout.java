/*
 * Builds an editing panel with a live preview of a theme, a row of object slots, and a color
 * button above a horizontal pattern list. The preview draws from a clone of the given
 * ThemeManager, so the caller's manager stays untouched and serves as the baseline for
 * themeManagerChanged. Each slot holds its own ThemeObject. Picking a pattern or applying a color
 * changes the active slot's object, and updatePreview then copies every active slot's object into
 * the preview's manager. Construction order matters: the slot row reads the preview's manager, and
 * the first slot is activated only after the adapter, pattern list and color button exist, because
 * activation updates them.
 */
package com.valnovan.phonto.image;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovan.phonto.R;
import com.valnovan.phonto.color.ColorPatternLayout;

import java.util.ArrayList;
import java.util.EventListener;

/**
 * Layout containing customization selections and previews
 * 
 * Internal layout is a color palette with included pattern list, a preview,
 * and objects list for editing the preview
 */
public class ThemeEditLayout extends LinearLayout {

	public static final String TAG = "ThemeEditLayout";

	private static final int LAYOUT_BACKGROUND_COLOR = 0xFF505050;

	private ThemeObjectAdapter adapter;
	private ColorButton colorButton;
	private ThemeImageView preview;
	
	private ThemeObjectLayout themeObjectLayout;
	
	private RecyclerView themePatternListView;

	/**
	 * Kept as the unedited reference; getThemeManager returns the preview's clone instead.
	 */
	private ThemeManager originalThemeManager;
	private OnImagePackListener imagePackListener;
	
	/**
	 * Square preview side in pixels, taken as a fraction of screen width chosen by screen height;
	 * updateRect later scales from this value.
	 */
	private int maxPreviewHeight;
	
	public ThemeEditLayout(final Context context, ThemeManager themeManager ) {
		super(context);
		
		originalThemeManager = themeManager;

		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		// Ten density-independent pixels converted to pixels, e.g. density 2.0 gives 20 px.
		int margin = (int)(10 * metrics.density);

		setOrientation(LinearLayout.VERTICAL);
		setGravity( Gravity.CENTER );
		setPadding(margin, margin, margin, 0);

		Log.d(TAG, "metrics.heightPixels = "+metrics.heightPixels);

		// Taller screens get a bigger share of the width, e.g. a 1920 px tall, 1080 px wide screen
		// falls in the middle tier and gives 1080 * 0.55 = 594 px.
		if (metrics.heightPixels > 2000)
			maxPreviewHeight = (int) (metrics.widthPixels * 0.65f);
		else if (metrics.heightPixels > 1500)
			maxPreviewHeight = (int) (metrics.widthPixels * 0.55f);
		else
			maxPreviewHeight = (int) (metrics.widthPixels * 0.45f);

		/**
		 * Add preview
		 */
		LinearLayout.LayoutParams lpPreview = new LinearLayout.LayoutParams(
			maxPreviewHeight, maxPreviewHeight,	10f
		);
		// The preview edits a clone so that originalThemeManager can still be compared against the
		// edited state.
		preview = new ThemeImageView(context, originalThemeManager.clone() );
		preview.setLayoutParams(lpPreview);
		
		// preview rect for drawing, 2048 width x aspect picked by output rect
		preview.getThemeManager().setOutputImageRect( new Rect(0, 0, 2048, 2048));
		
		preview.setNumOfBackgroundBorderLines( 10 );
		preview.setShouldDrawBackgroundBorders( true );
		addView(preview);
		
		/**
		 * Create layout objects that will hold drawable objects, thin margins
		 */
		int marginPx = (int)(5 * metrics.density);
		LinearLayout.LayoutParams lpObjectsLayout = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT, 10f );
		lpObjectsLayout.setMargins(marginPx, margin, marginPx, margin);
		// Must come after the preview exists, because the slot row's constructor reads the
		// preview's theme objects.
		themeObjectLayout = new ThemeObjectLayout(
				context, lpObjectsLayout, metrics);
		addView(themeObjectLayout);

		/**
		 * Add selection elements (color and pattern selection)
		 */
		LinearLayout.LayoutParams lpExtend = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT, 1.f );

		LinearLayout colorAndPatternExtension = new LinearLayout(context);
		colorAndPatternExtension.setOrientation(LinearLayout.VERTICAL);
		colorAndPatternExtension.setLayoutParams(lpExtend);
		colorAndPatternExtension.setBackgroundColor(0xFF262626);

		/**
		 * Create Color Button, that when clicked on will launch a
		 * ColorPatternLayout for color selection, which will apply
		 * selected colors with the apply color
		 */
		LinearLayout.LayoutParams lpColorButton =
			new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1f );
		lpColorButton.setMargins(6, 6, 6, 6);
		
		colorButton = new ColorButton(context);
		colorButton.setShadowLayer(1.f, 1.f, 1.f, 0xFF101010);
		colorButton.setLayoutParams(lpColorButton);
		colorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Color editing always targets whichever slot is currently highlighted in the slot
				// row.
				final ThemeObjectImageView objectImageView =
					themeObjectLayout.getActiveThemeObjectImageView();
				
				// return without drawing if there was no selected object
				if (objectImageView == null) { return; }

				// Gives ColorPatternLayout a Colorable seeded with the slot's current color to
				// start from.
				ThemeColorView hackColorView = new ThemeColorView( context );
				hackColorView.setThemeColor( objectImageView.getThemeObject().getThemeColor() );
				
				// setup dialog and launch the color pattern layout
				final ColorPatternLayout colorPatternLayout = new ColorPatternLayout(context, hackColorView, null, 0, 0);
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder( context );
				dialogBuilder.setView( colorPatternLayout );
				dialogBuilder.setPositiveButton(R.string.apply, new DialogInterface.OnClickListener() {
					public void onClick( DialogInterface dialog, int which ) {
						// Applying a color activates the object, so coloring an empty slot turns
						// it into a drawn object in the preview.
						ThemeColor themeColor = colorPatternLayout.getThemeColor();
						objectImageView.getThemeObject().setActive(true);
						objectImageView.getThemeObject().setThemeColor( themeColor );
						colorButton.setThemeColor( themeColor );
						colorButton.setText( R.string.color );
						colorButton.invalidate();
						objectImageView.invalidate();
						updatePreview();
					}
				});
				dialogBuilder.setNegativeButton(R.string.cancel, null );
				// A null listener here is only a placeholder; the real handler is attached once
				// the dialog is shown.
				dialogBuilder.setNeutralButton(R.string.save, null);

				AlertDialog dialog = dialogBuilder.create();

				// Dialog buttons can only be fetched after the dialog is shown, so the neutral
				// button is rewired here; replacing its listener keeps the dialog open after
				// saving colors.
				dialog.setOnShowListener(new DialogInterface.OnShowListener() {
					@Override
					public void onShow(DialogInterface dialogInterface) {
						AlertDialog dialog = (AlertDialog) dialogInterface;
						dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// Overrides original click listener, so the dialog stays open
								colorPatternLayout.saveCurrentColors();
							}
						});
					}
				});

				dialog.show();
			}
		});
		colorAndPatternExtension.addView( colorButton );

		/**
		 *  Horizontal pattern list
		 */
		adapter = new ThemeObjectAdapter(context, ThemeObject.Patterns,
			new ThemeObjectAdapter.OnItemSelectedListener() {

			@Override
			public void onItemSelected(ThemeObjectImageView objectImageView) {
				final int pattern = objectImageView.getThemeObject().getPattern();

				/**
				 * Request the image pack if the pattern is not available
				 */
				if (imagePackListener != null) {
					// Selection is refused only when a listener is set, the image pack is missing
					// and the pattern is not allowed; the listener is asked to fetch the pack and
					// nothing changes. With no listener set, every pattern is accepted.
					if (!imagePackListener.isImagePackAvailable() &&
						!ThemeObject.isAllowedPattern(pattern))
					{
						imagePackListener.onRequest();
						return;
					}
				}
				
				final ThemeObjectImageView activeObjectImageView =
					themeObjectLayout.getActiveThemeObjectImageView();
				
				if (activeObjectImageView != null) {

					// Activate the object and show its color
					if (!activeObjectImageView.getThemeObject().isActive()) {
						activeObjectImageView.getThemeObject().setActive(true);
						colorButton.setText(R.string.color);
						ThemeColor themeColor = activeObjectImageView.getThemeObject().getThemeColor();
						colorButton.setThemeColor( themeColor );
					}

					activeObjectImageView.getThemeObject().setPattern(pattern);
					activeObjectImageView.invalidate();
					updatePreview();
				}
			}
		});

		LinearLayout.LayoutParams lpPatternList = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT, 1f );
		lpPatternList.setMargins(0, margin, 0, 0);

		themePatternListView = new RecyclerView(context);
		themePatternListView.setLayoutParams(lpPatternList);
		// The third argument false keeps the list in normal left-to-right order.
		themePatternListView.setLayoutManager(new LinearLayoutManager(context, LinearLayout.HORIZONTAL, false));
		themePatternListView.setAdapter(adapter);
		themePatternListView.setHasFixedSize(true);
		colorAndPatternExtension.addView(themePatternListView);

		addView(colorAndPatternExtension);

		/**
		 * Make a highlighted active the first theme object
		 * by default
		 */
		themeObjectLayout.setActiveThemeObjectImageView(
				themeObjectLayout.getThemeObjectImageViews().get(0));
	}
	
	/**
	 * Gathers the objects of active slots in slot order and hands them to the preview's manager;
	 * inactive slots are left out, so slot order decides the objects' order in the manager.
	 */
	private void updatePreview() {
		ArrayList<ThemeObject> themeObjects = new ArrayList<ThemeObject>();
		for (ThemeObjectImageView imageView : themeObjectLayout.getThemeObjectImageViews())
			if (imageView.getThemeObject().isActive()) { themeObjects.add(imageView.getThemeObject()); }

		preview.getThemeManager().replaceThemeObjects(themeObjects);
		preview.invalidate();
	}
	
	/**
	 * Returns the edited clone held by the preview, not the manager passed to the constructor.
	 */
	public ThemeManager getThemeManager() {
		return preview.getThemeManager();
	}

	public void setOnImagePackListener(OnImagePackListener listener) {
		imagePackListener = listener;
	}

	/**
	 * Relies on ThemeManager.equals to decide whether any edit changed the theme.
	 */
	public boolean themeManagerChanged() {
		return !originalThemeManager.equals(getThemeManager());
	}
	
	/**
	 * Sizes the preview to the output rect's aspect ratio, treating rect.right and rect.bottom as
	 * width and height. If the width does not fit, both sides shrink by the same factor. Example:
	 * with maxPreviewHeight 500 and a 2048x1024 rect, width is 1000; in an 820 px wide layout,
	 * scale is 800/1000 = 0.8, giving 800x400.
	 */
	public void updateRect(Rect rect) {
		preview.getThemeManager().setOutputImageRect( rect );

		int height = maxPreviewHeight;
		int width = (rect.right * height) / rect.bottom;

		// Hard bounds check for two horizontal margins
		if (width > getWidth()-20) {
			float scale = ((getWidth()-20)*1.f)/width;
			height = (int)(scale * height);
			width = (int)(scale * width);
		}
		// These new params carry no weight, unlike the weighted params set in the constructor.
		LinearLayout.LayoutParams layoutParams =
			new LinearLayout.LayoutParams(width, height);
		preview.setLayoutParams(layoutParams);
		preview.invalidate();
	}
	
	/**
	 * Paints the current ThemeColor across the whole button before the button draws its own
	 * content, so the text shows on top. setThemeColor does not redraw; callers invalidate or
	 * change the text afterwards.
	 */
	public class ColorButton extends AppCompatButton {
		private ThemeColor color;
		
		public ColorButton(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (color != null) {
				color.drawOnCanvas(canvas, new RectF(0, 0, getWidth(), getHeight()));
			}
			super.onDraw(canvas);
		}

		public void setThemeColor(ThemeColor color) {
			this.color = color;
		}
	}

	/**
	 * Color holder handed to ColorPatternLayout. Only the fill color is kept: the stroke getter
	 * returns null and the stroke setter ignores its argument.
	 */
	public class ThemeColorView extends View implements ThemeColor.Colorable {
		private ThemeColor color;

		public ThemeColorView(Context context ) {
			super(context);
			DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

			int heightPx;
			// Height is picked by screen tier, e.g. density 3.0 on a 2400 px tall screen gives 240
			// * 3 + 0.5 = 720 px.
			if (metrics.heightPixels > 2200)
				heightPx = (int)(240 * metrics.density + 0.5f);
			else if (metrics.heightPixels > 1500)
				heightPx = (int)(140 * metrics.density + 0.5f);
			else
				heightPx = (int)(80 * metrics.density + 0.5f);

			LinearLayout.LayoutParams lpPatternList = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, heightPx, 1f );
			setLayoutParams( lpPatternList );
		}

		@Override
		public ThemeColor getThemeColor() {
			return color;
		}

		@Override
		public ThemeColor getThemeStrokeColor() {
			return null;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (color != null) {
				color.drawOnCanvas(canvas, new RectF(0, 0, getWidth(), getHeight()));
			}
		}

		@Override
		public void setThemeColor( ThemeColor color ) {
			this.color = color;
		}

		@Override
		public void setThemeStrokeColor( ThemeColor color ) { }
	}

	/**
	 * Holds objects for composition, the ThemeObjectViews in this view group
	 * are a representative of the objects in the ThemeManager; this layout
	 * also draws the highlighting rect around the active object
	 */
	public class ThemeObjectLayout extends LinearLayout {
		public static final String TAG = "ThemeObjectLayout";
		
		/**
		 * One view per slot, in the same order as the child views; removal in the long-click
		 * handler keeps both orders in step.
		 */
		private ArrayList<ThemeObjectImageView> themeObjectImageViews;
		private ThemeObjectImageView activeThemeObjectImageView;

		/**
		 * Reused on every draw so onDraw allocates nothing.
		 */
		private RectF pointerRect = new RectF();
		private Paint pointerPaint = new Paint();

		public ThemeObjectLayout(Context context,
			LinearLayout.LayoutParams layoutParams, DisplayMetrics metrics)
		{
			super(context);

			pointerPaint.setStyle(Paint.Style.STROKE);
			pointerPaint.setColor(ContextCompat.getColor(context, R.color.selected_white));
			pointerPaint.setStrokeWidth(2.f);
			
			// ViewGroups skip onDraw by default; without this line the highlight rectangle would
			// never be painted.
			setWillNotDraw(false);
			setOrientation(LinearLayout.HORIZONTAL);
			setGravity(Gravity.CENTER_HORIZONTAL);
			setLayoutParams(layoutParams);
			setPadding(0, (int)(10*metrics.density), 0, (int)(8*metrics.density));
			
			themeObjectImageViews = new ArrayList<ThemeObjectImageView>();
			
			int dimens = (int)(60 * metrics.density);
			LinearLayout.LayoutParams objectLayoutParams =
				new LinearLayout.LayoutParams(dimens, dimens, 10f );
			objectLayoutParams.setMargins((int)(8 * metrics.density), 0, (int)(8 * metrics.density), 0);

			// Each slot gets a clone of a preview object, so slot edits reach the preview only
			// through updatePreview.
			for (ThemeObject object: preview.getThemeManager().getThemeObjects()) {
				object = object.clone();
				addView(createThemeObjectImageView(context, object, objectLayoutParams));
			}
			
			// fill the empty view with inactive theme objects
			int closestFourObjects = 4 - preview.getThemeManager().getThemeObjects().size();
			for (int i=0; i<closestFourObjects; i++) {
				ThemeObject object = new ThemeObject();
				object.setActive(false);
				addView(createThemeObjectImageView(context, object, objectLayoutParams));
			}
		}
		
		/**
		 * Besides building the view, this appends it to themeObjectImageViews, so list order
		 * follows the order of creation.
		 */
		private ThemeObjectImageView createThemeObjectImageView(
				final Context context, ThemeObject object,
				LinearLayout.LayoutParams objectLayoutParams)
		{
			final ThemeObjectImageView themeObjectImageView =
				new ThemeObjectImageView(context, object );
			themeObjectImageView.setLayoutParams( objectLayoutParams );
			themeObjectImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					setActiveThemeObjectImageView( themeObjectImageView );
				}
			});
			
			themeObjectImageView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					// A long press on an empty slot is consumed without opening a dialog.
					if (!themeObjectImageView.getThemeObject().isActive()) {
						return true;
					}

					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder( context );
					dialogBuilder.setTitle(R.string.delete);
					dialogBuilder.setMessage(String.format(
						context.getString(R.string.delete_confirm),
						context.getString(R.string.object))
					);
					dialogBuilder.setPositiveButton(R.string.remove, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							themeObjectImageView.getThemeObject().setActive(false);
							themeObjectImageView.invalidate();

							// If it wasn't the right most, pop it over
							int index = themeObjectImageViews.indexOf(themeObjectImageView);
							if (index < themeObjectImageViews.size() - 1) {
								removeView(themeObjectImageView);
								addView(themeObjectImageView);
								themeObjectImageViews.remove(index);
								themeObjectImageViews.add(themeObjectImageView);
							}

							// After a removal the highlight always returns to the first slot.
							setActiveThemeObjectImageView(themeObjectImageViews.get(0));
							updatePreview();
						}
					});
					dialogBuilder.setNegativeButton(R.string.cancel, null);
					dialogBuilder.create().show();

					return true;
				}
			});
	        themeObjectImageViews.add(themeObjectImageView);
	        return themeObjectImageView;
		}

		public ThemeObjectImageView getActiveThemeObjectImageView() {
			return activeThemeObjectImageView;
		}
		
		public ArrayList<ThemeObjectImageView> getThemeObjectImageViews() {
			return themeObjectImageViews;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			ThemeObjectImageView imageView = getActiveThemeObjectImageView();

			if (imageView != null) {
				// redraw all object views
				for (ThemeObjectImageView objImageView: themeObjectImageViews)
					objImageView.invalidate();

				// The highlight sits 14 px outside the slot view on every side.
				pointerRect.left = imageView.getLeft() - 14;
				pointerRect.top = imageView.getTop() - 14;
				pointerRect.right = imageView.getRight() + 14;
				pointerRect.bottom = imageView.getBottom() + 14;

				// Corner radius is 8% of the highlight height, e.g. a 120 px slot gives a 148 px
				// rect and a radius of 11.84 px.
				float cornerRadius = 0.08f * (pointerRect.bottom - pointerRect.top);
				canvas.drawRoundRect(pointerRect, cornerRadius, cornerRadius, pointerPaint);
			}
		}
		
		/**
		 * The view's setActive flag only marks the highlighted slot. ThemeObject.isActive
		 * separately marks whether the object belongs in the theme. A null argument clears the
		 * selection without touching the color button.
		 */
		public void setActiveThemeObjectImageView(ThemeObjectImageView imageView) {
			activeThemeObjectImageView = imageView;
			
			if (imageView != null)
			{
				for (ThemeObjectImageView objImageView: themeObjectImageViews) {
					objImageView.setActive( false );
				}
				
				activeThemeObjectImageView.setActive(true);

				// Also, change the color button to the color and new pattern of this theme object
				if (activeThemeObjectImageView.getThemeObject().isActive()) {
					int pattern = activeThemeObjectImageView.getThemeObject().getPattern();
					// Scrolls the pattern list to the entry for this object's pattern.
					int position = adapter.getPosition(pattern);
					themePatternListView.smoothScrollToPosition(position);
					colorButton.setThemeColor(activeThemeObjectImageView.getThemeObject().getThemeColor());
					colorButton.setText(R.string.color);
				} else {
					// An empty slot shows no color fill, and the button takes the empty-color
					// label.
					colorButton.setThemeColor(null);
					colorButton.setText(R.string.color_empty);
				}
			}
			// Redraws the row so onDraw moves the highlight to the new slot.
			invalidate();
		}
	}
	
	/**
	 * Consulted only when a pattern is picked, to check whether the image pack is available and to
	 * request it when it is not.
	 */
	public interface OnImagePackListener extends EventListener {
		void onRequest();
		boolean isImagePackAvailable();	
	}
}

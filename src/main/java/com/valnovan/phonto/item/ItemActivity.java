/*
 * Shows a grid of sample speech-balloon items, each built from an icon glyph and a label through
 * ItemObject.createTextBalloonItem and handed to ItemAdapter. Padding, column count and column
 * width come from the screen width in dp: under 600 dp gives three columns, and 600 dp or wider
 * gives four.
 */
package com.valnovan.phonto.item;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valnovan.phonto.R;

public class ItemActivity extends Activity {
	public static final String TAG = "ItemActivity";
	
	private GridView gridView;

	@Override
	public void  onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_item);
		
		// Screen width in dp decides the tablet layout, e.g. 1080 pixels at density 3.0 is 360 dp,
		// so three columns.
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		float screenWidth  = metrics.widthPixels / metrics.density;
		boolean isTablet   = screenWidth >= 600;
		// Padding is 36 dp on tablets and 28 dp otherwise, rounded to whole pixels.
		int padding        = (int) ((isTablet ? 36 : 28) * metrics.density + 0.5f);
		
		gridView = (GridView) findViewById(R.id.grid);
		gridView.setPadding(padding, padding, padding, padding);
		int columns = isTablet ? 4 : 3;
		// Column width is what remains after columns + 1 paddings, split evenly; e.g. 1080 pixels,
		// padding 84 (28 dp at 3.0) and 3 columns give (1080 - 336) / 3 = 248.
		int itemSize = (metrics.widthPixels - padding * (columns + 1)) / columns;

		gridView.setColumnWidth(itemSize);
		// Spacing equals the padding, so the gaps and both edges add up to the columns + 1
		// paddings subtracted above.
		gridView.setHorizontalSpacing(padding);
		gridView.setVerticalSpacing(padding);
		gridView.setVerticalScrollBarEnabled(false);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
		    public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
		        ((GridView) parent).getItemAtPosition(index);
		    }
		});

		//create paints
		AssetManager assetManager = getResources().getAssets();
		
		Paint iconPaint = new Paint();
		iconPaint.setAntiAlias(true);
		// Loading a font from assets throws if the asset file is not present.
		iconPaint.setTypeface(Typeface.createFromAsset(assetManager, "fonts/FontAwesome.otf"));
		
		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.createFromAsset(assetManager, "fonts/RobotoCondensed-Bold.ttf"));
		
		// Opaque ARGB fill color shared by every balloon.
		int color = 0xffff7f00;
		
		// The same two Paint objects are passed to every item, and createTextBalloonItem sets
		// their color, so all items share them.
		ItemObject[] itemList =
		{
			ItemObject.createTextBalloonItem("\uF004", "100", iconPaint, textPaint, "FontAwesome.otf", "RobotoCondensed-Bold.ttf", color),
			ItemObject.createTextBalloonItem("\uF004", "1", iconPaint, textPaint, "FontAwesome.otf", "RobotoCondensed-Bold.ttf", color),
			ItemObject.createTextBalloonItem("\uF005", "100", iconPaint, textPaint, "FontAwesome.otf", "RobotoCondensed-Bold.ttf", color),
			ItemObject.createTextBalloonItem("\uF099", "10", iconPaint, textPaint, "FontAwesome.otf", "RobotoCondensed-Bold.ttf", color),
			ItemObject.createTextBalloonItem("\uF082", "5",  iconPaint, textPaint, "FontAwesome.otf", "RobotoCondensed-Bold.ttf", color),
			ItemObject.createTextBalloonItem("\uF164", "Like", iconPaint, textPaint, "FontAwesome.otf", "RobotoCondensed-Bold.ttf", color),
			ItemObject.createTextBalloonItem("\uF164", "Like A Rolling Stone", iconPaint, textPaint, "FontAwesome.otf", "RobotoCondensed-Bold.ttf", color),
			ItemObject.createTextBalloonItem("\uF164", "Here There And Everywhere and Other Time", iconPaint, textPaint, "FontAwesome.otf", "RobotoCondensed-Bold.ttf", color),
		};
		gridView.setAdapter(new ItemAdapter(this, itemList));
	}

}

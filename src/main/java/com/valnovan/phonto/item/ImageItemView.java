/*
 * Shows one placed image as a draggable view whose width is a density-based base size times
 * sizeScale, with height following the bitmap's aspect ratio and the bitmap drawn inside a
 * padding. Each item's image data lives in two PNG files, a full image and a resized one, stored
 * in the project folder when projectID is set and in the cache otherwise. Touches arrive from
 * outside through requestTouchBegan, requestTouchMoved and requestTouchEnded, in that order, since
 * began seeds the offsets that moved reads. toBundle and the Bundle constructor save and restore
 * the same keys, including rotation and position.
 */
package com.valnovan.phonto.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.BlendModeCompat;
import androidx.core.graphics.PaintCompat;

import com.valnovan.phonto.R;
import com.valnovan.phonto.project.ProjectManager;
import com.valnovan.util.ImageUtil;

import java.io.File;

public class ImageItemView extends View {
	public  static final String FILE_PREFIX			= "IMAGE-ITEM";
	private static final String TAG 				= "ImageItemView";

	/**
	 * Inset in pixels at scale 1 between the view's edge and the drawn bitmap; drawOnCanvas
	 * multiplies it by the canvas scale and scaleFactor.
	 */
	private static final int PADDING 				= 8;
	
	public  boolean isEditing;
	public  boolean moving;
	
	private String projectID;
	private int itemId;
	private float sizeScale			 	= 1.0f;

	/**
	 * Only affects the padding computed in drawOnCanvas; it does not change the measured size.
	 */
	public  float scaleFactor 			= 1.0f;
	/**
	 * Left and top of the view in its parent, in pixels; updated while dragging and applied
	 * through layout in requestTouchMoved and updateLayout.
	 */
	public  int currentX;
	public  int currentY;

	private int baseSize;
	private Paint paint;
	private BlendModeCompat blendMode;
	private Bitmap bitmap;

	/**
	 * Finger position from the previous touch event, used to compute the per-move delta.
	 */
	private int offsetX;
	private int offsetY;
	/**
	 * Finger position at touch down, used only for the 16-pixel drag threshold.
	 */
	private int downOffsetX;
	private int downOffsetY;
	
	public ImageItemView(Context context) {
		super(context);
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setDither(true);
		this.paint.setFilterBitmap(true);
		final float scale = context.getResources().getDisplayMetrics().density;
		// Base width is 100 dp in pixels, rounded to the nearest pixel; e.g. density 2.0 gives
		// 200, so sizeScale 1.5 measures 300 pixels wide.
		this.baseSize = (int) (100 * scale + 0.5f);
	}
	
	public ImageItemView(Context context, int itemId, Bitmap bitmap) {
        this(context);
		this.itemId = itemId;
        this.bitmap = bitmap;
	}
	
	public ImageItemView(Context context, Bundle bundle) {
        this(context);
		this.projectID		= bundle.getString("projectID");
		this.itemId			= bundle.getInt("itemId");
		// projectID must be read first because the file path depends on it; the result is null
		// when the resized file is missing, and onMeasure then falls back to the default measure.
		this.bitmap			= loadResizedBitmap(context);
		// Keys absent from the bundle read as 0 for these numeric values.
		this.setSizeScale(bundle.getFloat("sizeScale"));
		this.setPaintAlpha(bundle.getInt("paintAlpha"));
		this.setBlendMode((BlendModeCompat) bundle.getSerializable("blendMode"));
		this.setRotation(bundle.getFloat("rotation"));
		this.currentX		= bundle.getInt("currentX");
		this.currentY		= bundle.getInt("currentY");
	}
	
	//--------------------------------------------------------------------------------------------

	public boolean bitmapExists(Context context) {
		File resizedFile = this.getResizedFile(context);
        File imageFile   = this.getImageFile(context);

		// True only when both the resized and the full-size PNG exist.
		return resizedFile.exists() && imageFile.exists();
	}
	
	public void drawOnCanvas(Canvas canvas, Bitmap bitmap, final float cayScale, final int cax, final int cay) {
		if (canvas == null || bitmap == null) return;
		
		// Padding scales with the canvas and scaleFactor and is truncated to int, e.g. 8 * 2.0 *
		// 1.0 gives 16 pixels on each side.
		int padding = (int) (PADDING * cayScale * this.scaleFactor);

		// One uniform scale maps the bitmap width onto the scaled view width less both paddings,
		// and height uses the same factor so the aspect ratio holds; e.g. width 200 at scale 1,
		// padding 8 and a 368-pixel-wide bitmap give (200 - 16) / 368 = 0.5.
		float scale = (getWidth() * cayScale - padding * 2) / bitmap.getWidth(); 
		Matrix transformMatrix = new Matrix();
        transformMatrix.postScale(scale, scale);
        // Scaling first and translating after keeps the offset in canvas pixels, so it is not
        // multiplied by the bitmap scale.
        transformMatrix.postTranslate(cax * cayScale + padding, cay * cayScale + padding);

		canvas.drawBitmap(bitmap, transformMatrix, paint);
	}
	
	public Bitmap getBitmap() {
		return this.bitmap;
	}
	
	/**
	 * Enlarges the hit area of small items.
	 */
	@Override
	public void getHitRect(Rect outRect) { 
        super.getHitRect(outRect);
		// Each small dimension gets 20 extra pixels on both sides, e.g. a view 60 wide gets a
		// 100-pixel hit span.
		if (this.getWidth() < 80) {
		    outRect.left -= 20;
		    outRect.right += 20;
		}
		if (this.getHeight() < 80) {
		    outRect.top -= 20;
		    outRect.bottom += 20;
		}
	}	
	
	/**
	 * Full-size image path; the file name is the same in both places, and whether projectID is set
	 * picks the folder.
	 */
	public File getImageFile(Context context) {
		if (this.projectID != null) {
			File projectDir = new File(ProjectManager.getPhontoProjectsDir(context), this.projectID);
			return new File(projectDir, FILE_PREFIX + itemId + ".png");
		} else {
			return ImageUtil.cacheFile(context, FILE_PREFIX + itemId + ".png");
		}
	}

	public int getItemId() {
		return itemId;
	}

	public int getPaintAlpha() {
		return paint.getAlpha();
	}

	public String getProjectID() {
		return this.projectID;
	}
		
	public File getResizedFile(Context context) {
		if (this.projectID != null) {
			File projectDir = new File(ProjectManager.getPhontoProjectsDir(context), this.projectID);
			return new File(projectDir, FILE_PREFIX + itemId + "-resized.png");
		} else {
			return ImageUtil.cacheFile(context, FILE_PREFIX + itemId + "-resized.png");
		}
	}

	public float getSizeScale() {
		return sizeScale;
	}
	
	public Bitmap loadBitmap(Context context, int maxWidth, int maxHeight) {
        File imageFile = getImageFile(context);
        
        if (!imageFile.exists()) return null;

	    return ImageUtil.loadBitmap(Uri.fromFile(imageFile), maxWidth, maxHeight, false);
	}
	
	public Bitmap loadResizedBitmap(Context context) {
		File resizedFile = this.getResizedFile(context);
		
		if (!resizedFile.exists()) return null;
		
		return ImageUtil.loadBitmap(Uri.fromFile(resizedFile), false);
	}	
		
	@Override
	protected void onDraw(Canvas canvas) {
		// Drawn at scale 1 with no offset, so the bitmap fills the view less the padding.
		this.drawOnCanvas(canvas, this.bitmap, 1.0f, 0, 0);
		super.onDraw(canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (bitmap != null) {
			int width = (int) (baseSize * sizeScale);
			// Height keeps the bitmap's aspect ratio in integer math, e.g. width 200 and a 400x300
			// bitmap give 200 * 300 / 400 = 150; multiplying before dividing keeps small ratios
			// from truncating to 0.
			setMeasuredDimension(width, width * bitmap.getHeight() / bitmap.getWidth());
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}	
	
	public void remove(Context context) {
		// Files of an item inside a project stay on disk; only cache files are deleted, and any
		// failure while deleting is ignored.
		if (projectID != null) return;
		try {
			this.getResizedFile(context).delete();
			this.getImageFile(context).delete();
		} catch (Exception ex) {
		}
	}

	public void requestTouchBegan(int x, int y) {
		this.setBackgroundResource(R.drawable.item_selected_border);
		this.moving = false;
		
		// Seeding the position from the current layout makes each move relative to where the view
		// is now.
		this.currentX = getLeft();
		this.currentY = getTop();
		this.offsetX  = x;
		this.offsetY  = y;

		this.downOffsetX = x;
		this.downOffsetY = y;
	}

	public void requestTouchEnded(int x, int y) {
		// The selection border stays while isEditing is true.
		if (!isEditing) this.setBackgroundResource(0);
		this.moving = false;
	}
	
	public void requestTouchMoved(int x, int y) {
		// Dragging starts only after the finger travels more than 16 pixels from the down point on
		// either axis; after that, moving stays true, so each later event moves the view.
		if (this.moving || Math.abs(this.downOffsetX - x) > 16 || Math.abs(this.downOffsetY - y) > 16) {
			this.moving = true;
			
			// dx is the previous minus the new position, so subtracting it moves the view with the
			// finger, e.g. offset 50 and x 70 give dx -20 and currentX grows by 20.
			int dx = this.offsetX - x;
			int dy = this.offsetY - y;
			
			this.currentX -= dx; 
			this.currentY -= dy;
	
			this.layout(this.currentX, this.currentY, this.currentX + getWidth(), currentY + getHeight());
			
			// Storing the new position makes each delta incremental rather than measured from
			// touch down.
			this.offsetX = x;
			this.offsetY = y;
		}
	}
	
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	public void setPaintAlpha(int alpha) {
		this.paint.setAlpha(alpha);
	}

	public BlendModeCompat getBlendMode() {
		return blendMode;
	}

	/**
	 * A saved project keeps the mode; null draws normally.
	 */
	public void setBlendMode(BlendModeCompat blendMode) {
		this.blendMode = blendMode;
		PaintCompat.setBlendMode(this.paint, blendMode);
	}
	
	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}

	public void setSizeScale(float sizeScale) {
		this.sizeScale = sizeScale;
	}
	
	public Bundle toBundle() {
		Bundle bundle = new Bundle();

		// These keys must match the ones the Bundle constructor reads.
		bundle.putString("projectID",		this.projectID);
		bundle.putInt   ("itemId",        	this.itemId);
		bundle.putFloat ("sizeScale",    	this.getSizeScale());
		bundle.putInt   ("paintAlpha",	 	this.getPaintAlpha());
		bundle.putSerializable("blendMode",	this.blendMode);
		bundle.putFloat ("rotation", 		this.getRotation());
		bundle.putInt   ("currentX",	 	this.currentX);
		bundle.putInt   ("currentY",	    this.currentY);
				
		return bundle;
	}
	
	public void updateLayout() {
		// Reapplies the stored position and keeps the current size.
		this.layout(this.currentX, this.currentY, this.currentX + getWidth(), currentY + getHeight());
	}
	
}

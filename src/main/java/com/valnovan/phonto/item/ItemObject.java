/*
 * Holds one speech-balloon item: an icon string, a label string, their paints and font names, a
 * fill color, and two ratios derived once at creation. createTextBalloonItem measures the texts
 * with the given paints to compute desiredRatio, the balloon's height over its width, and
 * preferredFontSizeScale. draw then uses those ratios with the target size to lay out a rounded
 * body, a downward triangle and the two texts side by side. Parcel and Java serialization carry
 * the strings, color, ratios and active flag but not the paints, so a restored item draws with
 * white text and the default typeface.
 */
package com.valnovan.phonto.item;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ItemObject  implements Cloneable, Parcelable, Serializable {
	private static final long serialVersionUID = 1L;
	public  static final String TAG = "ItemObject";

    /**
     * Rebuilds items through the private Parcel constructor.
     */
    public static final Parcelable.Creator<ItemObject> CREATOR
        = new Parcelable.Creator<ItemObject>() {
        public ItemObject createFromParcel(Parcel in) {
            return new ItemObject(in);
        }

        public ItemObject[] newArray(int size) {
            return new ItemObject[size];
        }
    };
	//--------------------------------------------------------------------------------------------
	
	public static final int ItemTypeBubble	= 100;	
	
	//--------------------------------------------------------------------------------------------

	private int itemType;
	private int color;
	private String text;
    private String text02;
	private String fontName;
	private String fontName02;
	
	/**
	 * Shared with the caller, not copied, so changes made here also affect the caller's paints.
	 */
	private transient Paint textPaint;
	private transient Paint textPaint02;
	
	/**
	 * Balloon height over width; ItemView multiplies its width by this to get the drawing height.
	 */
	private float desiredRatio = 1.0f;
	private float preferredFontSizeScale = 1.0f;
	private boolean active;

	//--------------------------------------------------------------------------------------------
	
	public ItemObject(int itemType) {
		this.itemType = itemType;
		this.color = 0xff101010;
		// Items start active, so draw renders them.
		this.active = true;
	}
	
    //Parcelling part
    private ItemObject(Parcel in) {
		// Fields must be read in exactly the order writeToParcel writes them; active is a single
		// byte, 1 for true.
		itemType			= in.readInt();
		color      			= in.readInt();
		text     			= in.readString();
		text02    			= in.readString();
		fontName      		= in.readString();
		fontName02			= in.readString();
		desiredRatio		= in.readFloat();
		preferredFontSizeScale = in.readFloat();
		active 				= in.readByte() == 1;
    }

	//--------------------------------------------------------------------------------------------

	public static ItemObject createTextBalloonItem(
			String text, String text02, Paint textPaint, Paint textPaint02, 
			String fontName, String fontName02, int color) {
		
		ItemObject item = new ItemObject(ItemTypeBubble);

		item.text		= text;
		item.text02		= text02;
		item.textPaint 	= textPaint;
		item.textPaint02= textPaint02;
		item.fontName	= fontName;
		item.fontName02	= fontName02;
		item.color		= color;
		
		// Both paints must be non-null, because setColor runs before the null checks below; draw
		// copies this white color into its own paints.
		item.textPaint.setColor(0xff_ff_ff_ff);
		item.textPaint02.setColor(0xff_ff_ff_ff);
		
		// measuring how to fit the texts into the balloon.

		float fontSize    = 0f;
		float textWidth	  = 0f;
		float textHeight  = 0f;
		
		if (item.text != null && item.textPaint != null) {
			// Icon height is the font's descent minus its ascent, which does not depend on the
			// actual characters.
			fontSize = item.textPaint.getTextSize();
			textWidth = item.textPaint.measureText(item.text);
			Paint.FontMetrics metrics = item.textPaint.getFontMetrics();
			textHeight = metrics.descent - metrics.ascent;
		}
		if (item.text02 != null && item.textPaint02 != null){
			Paint.FontMetrics metrics = item.textPaint02.getFontMetrics();
			float textWidth02  = item.textPaint02.measureText(item.text02);
			float textHeight02 = metrics.descent - metrics.ascent;
			
			float necessaryHeight = textHeight02;
			// Label width plus a gap of 0.26 of its font size, plus the icon width rescaled as if
			// the icon had the label's line height.
			float necessaryWidth = textWidth02 + (item.textPaint02.getTextSize() * 0.26f);
			necessaryWidth += textWidth * ( textHeight02 / textHeight);
			
			//field ratio
			item.desiredRatio = (necessaryHeight / 0.823f / 0.562f) / (item.text != null && item.text.length() > 0 ?  necessaryWidth + necessaryHeight * 0.88f : necessaryWidth);
			
			//font ratio
			item.preferredFontSizeScale = (fontSize / textHeight) * 0.488f;
		}
		else{
			// Without a label the ratio is the icon's line height over its width, e.g. 20 / 40 =
			// 0.5.
			item.desiredRatio = (textHeight * 1.0f) / textWidth;		// To make this "contain" in the corresponding area.				
			item.preferredFontSizeScale	= fontSize / textHeight;
		}
		
		return item;
	}	
	
	public static boolean isAllowedPattern(int ptn) {
		return true;
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
	    stream.defaultReadObject();
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
	    stream.defaultWriteObject();
	}
	
	@Override
	public ItemObject clone() {
		ItemObject newObj = null;
		try {
			// super.clone makes a shallow copy, so the clone shares the same Paint objects as the
			// original.
			newObj = (ItemObject) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot occur, because the class implements Cloneable.
			throw new RuntimeException();
		}
		newObj.itemType		= this.itemType;
		newObj.color 		= this.color;
		newObj.text 		= this.text;
        newObj.text02 		= this.text02;
		newObj.fontName 	= this.fontName;
		newObj.fontName02 	= this.fontName02;
		newObj.desiredRatio = this.desiredRatio;
		newObj.preferredFontSizeScale = this.preferredFontSizeScale;
		newObj.active		= this.active;
		
		return (newObj);
	}
	
	public ItemObject createItem(int itemType) {
		return new ItemObject(itemType);
	}
	
	//--------------------------------------------------------------------------------------------
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public void draw(Canvas canvas, float destWidth, float destHeight) {
		if (!this.active) return;
		
		// Fresh paints on each call keep draw from changing the item's stored paints.
		Paint defaultPaint = new Paint();
		defaultPaint.setAntiAlias(true);
		defaultPaint.setColor(this.color);

		RectF rect = new RectF(0f, 0f, 0f, 0f);
		rect.left   = 0f;
		rect.top    = 0f;
		rect.right  = destWidth;
		rect.bottom = destHeight;
		
		if(this.itemType == ItemTypeBubble) {

			// Corner radius and arrow length are fractions of the full height; e.g. height 100
			// gives radius 8 and arrow 17.7, leaving a body 82.3 high, which matches the 0.823
			// divisor in createTextBalloonItem.
			float cornerRadius = rect.height() * 0.08f;
			float arrowLength  = rect.height() * 0.177f;
			
			rect.bottom -= arrowLength;

			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, defaultPaint);
			
			float originX = rect.left + rect.width() * 0.5f;
			Path triangle = new Path();
			// The triangle's base is twice the arrow length, centred on the body's bottom edge,
			// with its tip arrowLength lower.
			triangle.moveTo(originX - arrowLength, rect.bottom);
			triangle.lineTo(originX               , rect.bottom + arrowLength);
			triangle.lineTo(originX + arrowLength , rect.bottom);
				
			canvas.drawPath(triangle, defaultPaint);
			
			Paint textPaint = new Paint();
			textPaint.setAntiAlias(true);
			// Only color and typeface are copied; when no stored paint exists, white and the
			// default typeface are used.
			textPaint.setColor(this.textPaint != null ? this.textPaint.getColor() : 0xff_ff_ff_ff);
			textPaint.setTypeface(this.textPaint != null ? this.textPaint.getTypeface() : null);
			
			Paint textPaint02 = new Paint();
			textPaint02.setAntiAlias(true);
			textPaint02.setColor(this.textPaint02 != null ? this.textPaint02.getColor() : 0xff_ff_ff_ff);
			textPaint02.setTypeface(this.textPaint02 != null ? this.textPaint02.getTypeface() : null);
			
			float fontSize; 
			// With a label the icon uses the full scale; alone it is scaled down by a further
			// 0.48.
			if (this.text02 != null && this.text02.length() > 0){
				fontSize = rect.height() * this.preferredFontSizeScale;
			}
			else{
				fontSize = rect.height() * this.preferredFontSizeScale * 0.48f;
			}
			
			float betweenLength = 0;
			Rect rect02Bound = new Rect();
			Rect rect01Bound = new Rect();
			
			if (this.text02 != null && this.text02.length() > 0){
				// Label font size is fixed at 0.492 of the body height, and its bounds give the
				// width the icon must leave room for.
				float textHeight02 = rect.height() * 0.492f;
				textPaint02.setTextSize(textHeight02);
				textPaint02.getTextBounds(this.text02, 0, this.text02.length(), rect02Bound);
				
				betweenLength = textHeight02 * 0.26f;
				// If the icon is empty, rect01Bound keeps these label bounds, and the label is
				// placed from their right edge.
				rect01Bound = rect02Bound;
			}

			if (this.text != null && this.text.length() > 0){
				textPaint.setTextSize(fontSize);
				Paint.FontMetrics fontMetrix = textPaint.getFontMetrics();
				float textHeight01 = fontMetrix.descent - fontMetrix.ascent;

				Rect textBound = new Rect();
				textPaint.getTextBounds(this.text, 0, this.text.length(), textBound);
				
				// The icon, gap and label together are centred horizontally; e.g. width 200, icon
				// 30, label 100 and gap 10 give x = 30.
				float draw01XPos = (rect.width() - textBound.width() - rect02Bound.width() - betweenLength) * 0.5f;
				// The line box is centred vertically in the body, and subtracting the negative
				// ascent moves from its top down to the baseline.
				float draw01YPos = ((rect.height() - textHeight01) * 0.5f) - fontMetrix.ascent;
				canvas.drawText(this.text, draw01XPos, draw01YPos, textPaint);
				
				// Records where the icon was drawn so the label starts at its right edge plus the
				// gap.
				rect01Bound = new Rect((int) draw01XPos, (int) draw01YPos,
						(int) (draw01XPos + textBound.width()), (int) (draw01YPos + textHeight01));
			}
			
			if (this.text02 != null && this.text02.length() > 0){
				Paint.FontMetrics fontMetrix = textPaint02.getFontMetrics();
				float textHeight02 = fontMetrix.descent - fontMetrix.ascent;
				
				float draw02XPos = rect01Bound.right + betweenLength;
				float draw02YPos = ((rect.height() - textHeight02) * 0.5f) - fontMetrix.ascent;
				canvas.drawText(this.text02, draw02XPos, draw02YPos, textPaint02);
			}

			
		}
			
	}

	public float getDesiredRatio(){

		return desiredRatio;

	}
	
	public float getPreferredFontSizeScale() {
		return preferredFontSizeScale;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(itemType);
		dest.writeInt(color);
		dest.writeString(this.text);
		dest.writeString(this.text02);
		dest.writeString(this.fontName);
		dest.writeString(this.fontName02);
		dest.writeFloat(this.desiredRatio);
		dest.writeFloat(this.preferredFontSizeScale);
		dest.writeByte((byte) (active ? 1 : 0));
	}

}

/*
 * Describes a fill as an ordered list of ARGB colors plus a style and a direction, and paints it
 * into a rectangle on a Canvas as one flat color, as equal solid bands, or as a linear gradient.
 * drawOnCanvas picks the path from the color count and style; on the gradient path it calls
 * getShader, which fills the shared tmpRect that drawOnCanvas then draws, so the shader must be
 * built before that rect is read. The Paint and tmpRect are transient and created lazily, and the
 * fill is carried across components by Parcel or Java serialization.
 */
package com.valnovan.phonto.image;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("serial")
public class ThemeColor implements Cloneable, Parcelable, Serializable {
	
	private static final long serialVersionUID = 1L;
	private ArrayList<Integer> colors;
	private int style, direction;
	private boolean active;
	
	public final static int GradientStyleNormal = 0;
	public final static int GradientStyleSolid = 1;
	public final static int GradientStyleCharacter = 2;
	public final static int GradientStyleWord = 3;
	public final static int GradientStyleKana = 4;
	public final static int GradientStyleMultipleStrokes = 5;
	
	public final static int PatternDirectionHorizontal = 0;
	public final static int PatternDirectionVertical = 1;
	public final static int PatternDirectionLTtoRB = 2;
	public final static int PatternDirectionLBtoRT = 3;
	
	public ThemeColor () {
		this(0xff121212);
	}
	
	public ThemeColor(int color) {
		colors = new ArrayList<Integer>();
		// A zero color is not stored, leaving the list empty, so drawOnCanvas paints nothing until
		// a color is added.
		if (color != 0) colors.add(color);
		active = true;
	}
	
	public ThemeColor(ArrayList<Integer> colors) {
		// The caller's list is kept, not copied, so later addColor calls change that same list.
		this.colors = colors;
		this.active = true;
	}
	
	@Override
	public boolean equals(Object object) {
		// Colors are compared in order, then style and direction; the active flag is ignored.
		if (!(object instanceof ThemeColor)) return false;
		ThemeColor color2= (ThemeColor)object;
		
		
		if (colors.size() == color2.colors.size()) {
			for (int i=0; i<colors.size(); i++) {
				if (!colors.get(i).equals(color2.colors.get(i))) return false;
			}
		}
		else
			return false;
			
		if (this.style != color2.style) return false;
		if (this.direction != color2.direction) return false;
		return true;
	}
	
	public static interface Colorable {
		public ThemeColor getThemeColor();
		public void setThemeColor(ThemeColor theme);
		public ThemeColor getThemeStrokeColor();
		public void setThemeStrokeColor(ThemeColor theme);
	}
	
	public void addColor(int color) {
		colors.add(color);
	}
	
	@Override
	public ThemeColor clone() {
		ThemeColor color;
		try {
			color = (ThemeColor)super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException();
		}
		// Gives the clone its own list so adding colors to one copy leaves the other unchanged.
		color.colors = new ArrayList<Integer>(this.colors);
		color.style = this.style;
		color.direction = this.direction;
		color.active = this.active;
		return color;
	}
	
	public void drawOnCanvas(Canvas canvas, RectF area) {
		drawOnCanvas(canvas, area, 0f, 0f);
	}
	
	private transient RectF tmpRect;
	
	/**
	 * xyadj and y widen the area on each side only on the gradient path; one-color and solid-style
	 * fills ignore them.
	 */
	public void drawOnCanvas(Canvas canvas, RectF area, float xyadj, float y) {
		if (colors.size() == 0) return;
		
		if (paint == null) paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (colors.size() == 1) {
			paint.setShader(null);
			paint.setColor(colors.get(0));
			canvas.drawRect(area, paint);
			return;
		}
		
		if (this.style == ThemeColor.GradientStyleSolid) {
			paint.setShader(null);
			// Each color gets an equal band, e.g. three colors over a width of 90 give bands at
			// 0–30, 30–60 and 60–90. Any direction other than horizontal stacks the bands
			// vertically, including both diagonals.
			float width = area.width()/colors.size();
			float height = area.height()/colors.size();
			RectF tmp;
			if (direction == ThemeColor.PatternDirectionHorizontal) 
				tmp = new RectF(area.left, area.top, area.left+width, area.bottom);
			else  
				tmp = new RectF(area.left, area.top, area.right, area.top+height);
			for (int color : colors) {
				paint.setColor(color);
				canvas.drawRect(tmp, paint);
				if (direction == ThemeColor.PatternDirectionHorizontal) {
					tmp.left += width;
					tmp.right += width;
				}
				else {
					tmp.top += height;
					tmp.bottom += height;
				}
			}
		}
		else {
			Shader shader = this.getShader(area, xyadj, y);
			paint.setShader(shader);
			// Draws the rect that getShader just widened, so the gradient covers the padded area,
			// not only the given one.
			canvas.drawRect(tmpRect, paint);
		}
	}
	
	public int getColor() {
		// Reading from an empty list appends opaque black, so this getter can change the colors.
		if (colors.size() == 0) colors.add(0xff000000);
		return colors.get(0);
	}

	public ArrayList<Integer> getColors() {
		return colors;
	}

	public int getDirection() {
		return direction;
	}
	
	public Shader getShader(RectF area, float revWdith, float revHeight) {
		// One rect is reused across calls, so the result of a call is overwritten by the next.
		if (tmpRect == null) tmpRect = new RectF();
		
		tmpRect.left = area.left-revWdith;
		tmpRect.top = area.top-revHeight;
		tmpRect.right = area.right+revWdith;
		tmpRect.bottom = area.bottom+revHeight;
		
		float x1 = 0, y1 = 0, x2 = 0, y2 = 0;
		float revSize = 0f;		// margin ratio on each side, 0-1
		if (direction == ThemeColor.PatternDirectionHorizontal) {
			// revSize is the padding's share of each side, e.g. width 100 widened by 10 per side
			// gives (120-100)/120/2, about 0.083.
			revSize = (tmpRect.width()-area.width())/tmpRect.width()/2f;
			x1 = tmpRect.left;
			y1 = tmpRect.top+tmpRect.height()*0.5f;
			x2 = tmpRect.right;
			y2 = y1;

		}
		else if (direction == ThemeColor.PatternDirectionLTtoRB) {
			revSize = (tmpRect.width()-area.width())/tmpRect.width()/2f;
			x1 = tmpRect.left;
			y1 = tmpRect.top;
			x2 = tmpRect.right;
			y2 = tmpRect.bottom;
		}
		else if (direction == ThemeColor.PatternDirectionLBtoRT) {
			revSize = (tmpRect.width()-area.width())/tmpRect.width()/2f;
			x1 = tmpRect.left;
			y1 = tmpRect.bottom;
			x2 = tmpRect.right;
			y2 = tmpRect.top;
		}
		else { 
			revSize = (tmpRect.height()-area.height())/tmpRect.height()/2f;
			x2 = tmpRect.left+tmpRect.width()*0.5f;
			y1 = tmpRect.top;
			y2 = tmpRect.bottom;
			x1 = x2;
		}
		
		float[] colorPositions;
		int[] colorss;
		// With padding, the first and last colors are repeated so the margins stay flat. For three
		// colors and revSize 0.1 this gives colors [c0,c0,c1,c2,c2] at [0,0.1,0.5,0.9,1].
		if (revSize > 0) {
			colorss = new int[colors.size()+2];
			
			colorPositions = new float[colorss.length];
			float delta = 1f/(colorss.length-1);
			Iterator<Integer> it = colors.iterator();
			for (int i=1; i<colorss.length-1; i++) {
				colorss[i] = it.next();
				colorPositions[i] = i*delta;
			}
			colorss[0] = colors.get(0);
			colorss[colorss.length-1] = colors.get(colors.size()-1);
			colorPositions[0] = 0;
			colorPositions[1] = revSize;
			colorPositions[colorPositions.length-2] = 1f-revSize;
			colorPositions[colorPositions.length-1] = 1f;
		}
		else {
			// Colors are spread evenly at i/(n-1); LinearGradient needs at least two, which
			// drawOnCanvas ensures before calling here.
			colorss = new int[this.colors.size()];
			colorPositions = new float[colorss.length];
			float delta = 1f/(colorss.length-1);		
			Iterator<Integer> it = this.colors.iterator();
			for (int i=0; i<colorss.length; i++) {	
				colorss[i] = it.next();
				colorPositions[i] = i*delta;
			}
			// The ends are pinned to exactly 0 and 1 so float rounding cannot leave the last stop
			// short.
			colorPositions[0] = 0;
			colorPositions[colorPositions.length-1] = 1;
		}
		
		Shader lgShader = new LinearGradient(x1, y1, x2, y2, 
				colorss, 
				colorPositions, 
				Shader.TileMode.CLAMP);
		return lgShader;
	}
	
	public int getStyle() {
		return style;
	}

	public boolean isActive() {
		return active;
	}

	private transient Paint paint;

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setColor(int color) {
		// Replaces only the first color; on an empty list this throws IndexOutOfBoundsException.
		colors.set(0, color);
	}
	
	public void setColors(ArrayList<Integer> colors) {
		this.colors = colors;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setStyle(int style) {

		this.style = style;
	}


	public static final Parcelable.Creator<ThemeColor> CREATOR = new Parcelable.Creator<ThemeColor>() {

		@Override
		public ThemeColor createFromParcel(Parcel source) {

			return new ThemeColor(source);
		}

		@Override
		public ThemeColor[] newArray(int size) {

			return new ThemeColor[size];
		}
	};

	
	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * The read order must match writeToParcel: colors, style, direction, then active as an int.
	 */
	private ThemeColor(Parcel in) {
		Object[] array = in.readArray(Integer.class.getClassLoader());
		
		colors = new ArrayList<Integer>();
		for (int j=0; j<array.length; j++)
			colors.add((Integer)array[j]);
		style = in.readInt();		
		direction = in.readInt();
		this.active = in.readInt()==1 ? true : false;
	}

	@Override 
	public void writeToParcel(Parcel dest, int info) {
		// writeArray takes objects, so the colors are copied into an Object array; the reader
		// casts each entry back to Integer.
		Object[] objs = new Object[colors.size()];
		for (int j=0; j<objs.length; j++) objs[j] = colors.get(j);
		dest.writeArray(objs);
		dest.writeInt(style);
		dest.writeInt(direction);
		dest.writeInt(active ? 1 : 0);
	}



}

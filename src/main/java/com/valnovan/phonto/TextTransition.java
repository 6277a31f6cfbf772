/*
 * Stores a time range plus an in and an out transition, each with a style code and duration, with
 * all times in milliseconds. The six values travel through clone, Java serialization and a Parcel,
 * whose read order in the private constructor must match writeToParcel. Getters ending in
 * WithSeconds convert to float seconds, and static and instance helpers map a style code to a
 * string resource, treating any code other than FADE as none.
 */
package com.valnovan.phonto;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;

public class TextTransition implements Cloneable, Parcelable, Serializable {
	private static final long serialVersionUID = 1L;
	public static final int TRANSITION_STYLE_NONE = 0;
	public static final int TRANSITION_STYLE_FADE = 1;
	/**
	 * End value meaning no end: 8,640,000 ms, or 8640 s; isTimeRangeEndInfinity compares against
	 * it exactly.
	 */
	public static final long TIME_RANGE_INFINITY = 8640000L;

	public static final Parcelable.Creator<TextTransition>
		CREATOR = new Parcelable.Creator<TextTransition>()
		{
		    public TextTransition createFromParcel(Parcel in) {
		        return new TextTransition(in);
		    }

		    public TextTransition[] newArray(int size) {
		        return new TextTransition[size];
		    }
		};

	/** all values are in milliseconds */
	private long timeRangeStart = 0, timeRangeEnd = TIME_RANGE_INFINITY,
			transitionSecondsIn = 320, transitionSecondsOut = 320;

	private int styleIn = TRANSITION_STYLE_NONE, styleOut = TRANSITION_STYLE_NONE;

	/**
	 * Defaults are range 0 to the no-end value, no in or out style, and 320 ms for each duration.
	 */
	public TextTransition() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes: start, end, in style, in duration, out
	 * style, out duration; a change on one side must be made on the other.
	 */
	private TextTransition(Parcel in) {
		timeRangeStart = in.readLong();
		timeRangeEnd = in.readLong();
		styleIn = in.readInt();
		transitionSecondsIn = in.readLong();
		styleOut = in.readInt();
		transitionSecondsOut = in.readLong();
	}

	/**
	 * Any style other than FADE, including unknown codes, maps to the none label.
	 */
	private int _getTransitionNameResourceId(int style) {
		int resId;
		switch (style) {
			case TextTransition.TRANSITION_STYLE_FADE:
				resId = R.string.fade;
				break;
			default:
				resId = R.string.none;
				break;
		}
		return resId;
	}

	/**
	 * Same mapping as the private helper, resolved to text with the given context.
	 */
	public static String getTransitionName(Context context, int style) {
		int resId;
		switch (style) {
			case TextTransition.TRANSITION_STYLE_FADE:
				resId = R.string.fade;
				break;
			default:
				resId = R.string.none;
				break;
		}
		return context.getResources().getString(resId);
	}

	@Override
	public TextTransition clone() {
		try {
			TextTransition ttc = (TextTransition) super.clone();
			ttc.timeRangeStart = timeRangeStart;
			ttc.timeRangeEnd = timeRangeEnd;
			ttc.styleIn = styleIn;
			ttc.transitionSecondsIn = transitionSecondsIn;
			ttc.styleOut = styleOut;
			ttc.transitionSecondsOut = transitionSecondsOut;
			return ttc;
		} catch (Exception e) {
			Log.e("TextTransition", "TextTransition clone error! " + e.getMessage());
		}
		return null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getInTransitionNameResourceId() {
		return _getTransitionNameResourceId(styleIn);
	}

	public int getOutTransitionNameResourceId() {
		return _getTransitionNameResourceId(styleOut);
	}

	public int getStyleIn() {
		return styleIn;
	}

	public int getStyleOut() {
		return styleOut;
	}

	public long getTimeRangeEnd() {
		return timeRangeEnd;
	}

	/**
	 * Milliseconds to float seconds; the no-end value reads as 8640.0.
	 */
	public float getTimeRangeEndWithSeconds() {
		return timeRangeEnd * 1f / 1000;
	}

	public long getTimeRangeStart() {
		return timeRangeStart;
	}

	public float getTimeRangeStartWithSeconds() {
		return timeRangeStart * 1f / 1000;
	}

	public long getTransitionSecondsIn() {
		return transitionSecondsIn;
	}

	/**
	 * The stored value is milliseconds, so the default 320 becomes 0.32.
	 */
	public float getTransitionSecondsInWithSeconds() {
		return transitionSecondsIn * 1f / 1000;
	}

	public long getTransitionSecondsOut() {
		return transitionSecondsOut;
	}

	public float getTransitionSecondsOutWithSeconds() {
		return transitionSecondsOut * 1f / 1000;
	}

	public boolean hasInTransition() {
		return styleIn != TRANSITION_STYLE_NONE;
	}

	public boolean hasOutTransition() {
		return styleOut != TRANSITION_STYLE_NONE;
	}

	public boolean isTimeRangeEndInfinity() {
		return timeRangeEnd == TextTransition.TIME_RANGE_INFINITY;
	}

	public void setStyleIn(int styleIn) {
		this.styleIn = styleIn;
	}

	/**
	 * @param styleOut
	 *            {@link #TRANSITION_STYLE_NONE} or {@link #TRANSITION_STYLE_FADE}
	 */
	public void setStyleOut(int styleOut) {
		this.styleOut = styleOut;
	}

	/**
	 * Takes a boxed Long, so passing null throws a NullPointerException on unboxing.
	 */
	public void setTimeRangeEnd(Long timeRangeEnd) {
		this.timeRangeEnd = timeRangeEnd;
	}

	public void setTimeRangeStart(Long timeRangeStart) {
		this.timeRangeStart = timeRangeStart;
	}

	public void setTransitionSecondsIn(long transitionSecondsIn) {
		this.transitionSecondsIn = transitionSecondsIn;
	}

	public void setTransitionSecondsOut(long transitionSecondsOut) {
		this.transitionSecondsOut = transitionSecondsOut;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order defines the parcel format read back by the private constructor.
		dest.writeLong(timeRangeStart);
		dest.writeLong(timeRangeEnd);
		dest.writeInt(styleIn);
		dest.writeLong(transitionSecondsIn);
		dest.writeInt(styleOut);
		dest.writeLong(transitionSecondsOut);
	}
}

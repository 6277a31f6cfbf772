/*
 * Models one decorative layer of a themed image as a pattern id, a shape id, a ThemeColor, an
 * active flag and a list of rectangles given as fractions of the canvas, and paints it onto an
 * Android Canvas. setPattern turns a pattern id into a shape id and its fraction rectangles. draw
 * scales each rectangle to the canvas size and dispatches on the shape: plain or rounded
 * rectangles, circles, outlines, or the static drawArrow, drawBalloon and drawStar helpers. The
 * same state moves through Parcelable, through Java serialization with a hand-written rectangle
 * encoding, and through clone. The Parcel pair and clone list the fields by hand, so a new field
 * has to be added to each of them.
 */
package com.valnovan.phonto.image;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Pattern ids and shape ids are separate number spaces. setPattern picks the shape for a pattern,
 * but setShape can change the shape later without touching the rectangles. draw reads shape,
 * color, active and the rectangles, never pattern.
 */
public class ThemeObject implements Cloneable, Parcelable, Serializable {
	/**
	 * Fixed version for Java serialization; changing it makes objects serialized with the current
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	public static final String TAG = "ThemeObject";

	/**
	 * Has no case in setPattern, so an object built with it gets an empty rectangle list and draw
	 * paints nothing. It is also the pattern value the no-argument constructor leaves behind.
	 */
	public static final int ThemePatternNone = 0;

	// normal
	public static final int ThemePatternRectFull = 101;				// 通常方形
	/**
	 * Pattern ids are stored as plain ints by writeToParcel and by Java serialization, so changing
	 * an existing value changes what a previously saved object means once it is read back.
	 */
	public static final int ThemePatternRectAlmostFull = 102;
	public static final int ThemePatternRectAlmostFull2 = 103;
	public static final int ThemePatternRectCenterWide = 104;
	public static final int ThemePatternRectCenterWide30 = 105;
	public static final int ThemePatternRectBottomWide = 106;
	public static final int ThemePatternRectTopWide = 107;
	public static final int ThemePatternRectTopWide40 = 108;
	public static final int ThemePatternRectTopWide20 = 109;
	public static final int ThemePatternRectBottomWide40 = 110;
	public static final int ThemePatternRectBottomWide20 = 111;
	public static final int ThemePatternRectAlignLeft = 112;
	public static final int ThemePatternRectAlignRight = 113;
	public static final int ThemePatternRectAlignTop = 114;
	public static final int ThemePatternRectAlignBottom = 115;
	public static final int ThemePatternRectTopHalf = 116;
	public static final int ThemePatternRectBottomHalf = 117;
	public static final int ThemePatternRectTop30 = 118;
	public static final int ThemePatternRectBottom30 = 119;
	public static final int ThemePatternRectTopLetterBox30 = 120;
	public static final int ThemePatternRectTopLetterBox50 = 121;
	public static final int ThemePatternRectBottomLetterBox30 = 122;
	public static final int ThemePatternRectBottomLetterBox50 = 123;
	public static final int ThemePatternRectVerticalHalfLeft = 124;
	public static final int ThemePatternRectVerticalHalfRight = 125;
	public static final int ThemePatternRectVertical70Left = 126;
	public static final int ThemePatternRectVertical30Left = 127;
	public static final int ThemePatternRectVertical70Right = 128;
	public static final int ThemePatternRectVertical30Right = 129;
	public static final int ThemePatternRectVertical30LeftBox = 130;
	public static final int ThemePatternRectVertical30RightBox = 131;
	public static final int ThemePatternRectVertical15LeftBox = 132;
	public static final int ThemePatternRectVertical15RightBox = 133;

	/**
	 * Numbered after the vertical boxes, yet listed beside the other letter boxes in Patterns; the
	 * order of Patterns does not follow the numeric values.
	 */
	public static final int ThemePatternRectTopLetterBox15 = 134;
	public static final int ThemePatternRectBottomLetterBox15 = 135;

	// almost full
	public static final int ThemePatternRectMargin3 = 150;
	public static final int ThemePatternRectMargin5 = 151;

	public static final int ThemePatternRectTop5 = 152;
	public static final int ThemePatternRectBottom5 = 153;
	public static final int ThemePatternRectLeft5 = 154;
	public static final int ThemePatternRectRight5 = 155;

	public static final int ThemePatternLeftRight5 = 156;
	public static final int ThemePatternTopBottom5 = 157;

	// corner
	public static final int ThemePatternCornerTopLeft = 300;
	public static final int ThemePatternCornerBottomLeft = 301;
	public static final int ThemePatternCornerTopRight = 302;
	public static final int ThemePatternCornerBottomRight = 303;
	public static final int ThemePatternCornerTopLeft30 = 304;
	public static final int ThemePatternCornerBottomLeft30 = 305;
	public static final int ThemePatternCornerTopRight30 = 306;
	public static final int ThemePatternCornerBottomRight30 = 307;

	// stripe
	public static final int ThemePatternStripe5 = 200;
	public static final int ThemePatternStripe7 = 201;

	public static final int ThemePatternStripeVertical5 = 203;
	public static final int ThemePatternStripeVertical7 = 204;

	public static final int ThemePatternBar = 220;
	public static final int ThemePatternBarRandom = 221;

	// tag
	public static final int ThemePatternTagTop = 400;
	public static final int ThemePatternTagTop30 = 404;
	public static final int ThemePatternTagBottom = 401;
	public static final int ThemePatternTagBottom30 = 405;
	public static final int ThemePatternTagLeft = 402;
	public static final int ThemePatternTagLeft30 = 406;
	public static final int ThemePatternTagRight = 403;
	public static final int ThemePatternTagRight30 = 407;

	// pane
	public static final int ThemePatternRectCenterWideStroke = 450;
	public static final int ThemePatternRectCenterWideStroke30 = 451;

	// rounded corners
	public static final int ThemePatternRectRoundedCorners = 501;
	public static final int ThemePatternRectRoundedCornersCenter68 = 502;
	public static final int ThemePatternRectRoundedCornersBottom68 = 503;
	public static final int ThemePatternRectRoundedCornersCenter60 = 504;
	public static final int ThemePatternRectRoundedCornersLeft30 = 505;
	public static final int ThemePatternRectRoundedCornersTopLeft = 506;
	public static final int ThemePatternRectRoundedCornersBottomLeft = 507;
	public static final int ThemePatternRectRoundedCornersTopRight = 508;
	public static final int ThemePatternRectRoundedCornersBottomRight = 509;

	// ellipse
	public static final int ThemePatternEllipse = 1000;
	public static final int ThemePatternEllipseCenter56 = 1001;
	public static final int ThemePatternEllipseTopCenter56 = 1002;
	public static final int ThemePatternEllipseBottomCenter56 = 1003;
	public static final int ThemePatternEllipseBottomRight56 = 1004;
	public static final int ThemePatternEllipseBottomLeft56 = 1005;
	public static final int ThemePatternEllipseBottomRight60 = 1006;
	public static final int ThemePatternEllipseBottomLeft60 = 1007;
	public static final int ThemePatternEllipseTopRight60 = 1008;
	public static final int ThemePatternEllipseTopLeft60 = 1009;

	/**
	 * Handled by setPattern, which gives it ThemeShapeEllipseStroke, but it does not appear in
	 * Patterns.
	 */
	public static final int ThemePatternEllipseStroke = 1010;

	// border
	public static final int ThemePatternBorderHorizontal = 1500;
	public static final int ThemePatternBorderHorizontal20 = 1501;
	public static final int ThemePatternBorderHorizontalWithSingleLine = 1502;

	public static final int ThemePatternBorderCross10 = 1503;
	public static final int ThemePatternBorderCross20 = 1504;

	public static final int ThemePatternBorderCenterDouble01 = 1505;
	public static final int ThemePatternBorderCenterDouble02 = 1506;
	public static final int ThemePatternBorderCenterDouble03 = 1507;

	public static final int ThemePatternBorderTopBottom = 1508;

	public static final int ThemePatternBorderTopCenter = 1509;
	public static final int ThemePatternBorderTopCenter30 = 1510;

	public static final int ThemePatternBorderCenterBottom = 1511;
	public static final int ThemePatternBorderCenterBottom30 = 1512;

	public static final int ThemePatternBorderCenter = 1513;
	public static final int ThemePatternBorderCenter20 = 1514;

	public static final int ThemePatternBorderTop = 1515;
	public static final int ThemePatternBorderTop20 = 1516;

	public static final int ThemePatternBorderBottom = 1517;
	public static final int ThemePatternBorderBottom20 = 1518;

	public static final int ThemePatternBorderVerticalCenter = 1519;
	public static final int ThemePatternBorderVerticalCenter20 = 1520;

	/**
	 * Left is 1522 and Right is 1521, the reverse of their declaration order. setPattern draws
	 * Left at x 0.30 and Right at x 0.70.
	 */
	public static final int ThemePatternBorderVerticalLeft = 1522;
	public static final int ThemePatternBorderVerticalRight = 1521;

	// dot
	public static final int ThemePatternDotTopBottom = 2001;
	public static final int ThemePatternDotCenterDouble = 2002;
	public static final int ThemePatternDotLeft20 = 2003;
	public static final int ThemePatternDotTop20 = 2004;
	public static final int ThemePatternDotRight20 = 2005;
	public static final int ThemePatternDotBottom20 = 2006;

	public static final int ThemePatternDotLeft3 = 2007;
	public static final int ThemePatternDotLeft5 = 2008;
	public static final int ThemePatternDotTop3 = 2009;
	public static final int ThemePatternDotTop5 = 2010;

	// arrow
	public static final int ThemePatternArrowTop = 2500;
	public static final int ThemePatternArrowTop50 = 2504;

	public static final int ThemePatternArrowBottom = 2501;
	public static final int ThemePatternArrowBottom50 = 2505;

	public static final int ThemePatternArrowLeft = 2502;
	public static final int ThemePatternArrowLeft50 = 2506;

	public static final int ThemePatternArrowRight = 2503;
	public static final int ThemePatternArrowRight50 = 2507;

	// balloon
	public static final int ThemePatternBalloonTop = 3000;
	public static final int ThemePatternBalloonTopHalf = 3004;
	public static final int ThemePatternBalloonTop30 = 3006;

	public static final int ThemePatternBalloonBottom = 3001;
	public static final int ThemePatternBalloonBottomHalf = 3005;
	public static final int ThemePatternBalloonBottom30 = 3007;

	public static final int ThemePatternBalloonLeft = 3002;
	public static final int ThemePatternBalloonRight = 3003;

	// star
	public static final int ThemePatternStar = 3200;
	public static final int ThemePatternStarTopRight = 3201;
	public static final int ThemePatternStarBottomLeft = 3202;

	/**
	 * Shape ids pick the branch in draw. Ids 1 to 13 each have their own case; 0 and any other
	 * value reach the default branch and are filled as a plain rectangle.
	 */
	public static final int ThemeShapeRect = 0;						// 通常方形
	public static final int ThemeShapeRectRoundedCorners = 1;		// 角丸方形
	public static final int ThemeShapeEllipse = 2;					// 楕円
	public static final int ThemeShapeRectStroke = 3;				// 縁のみあり
	public static final int ThemeShapeEllipseStroke = 4;			// 楕円で縁のみあり

	/**
	 * These shape ids differ from the private ARROW_DIRECTION and BALOON_DIRECTION codes; draw
	 * translates each shape into the direction code that the helper expects.
	 */
	public static final int ThemeShapeArrowTop = 5;					// 矢印・上
	public static final int ThemeShapeArrowBottom = 6;
	public static final int ThemeShapeArrowRight = 7;
	public static final int ThemeShapeArrowLeft = 8;

	public static final int ThemeShapeBalloonTop = 9;
	public static final int ThemeShapeBalloonBottom = 10;
	public static final int ThemeShapeBalloonRight = 11;
	public static final int ThemeShapeBalloonLeft = 12;

	public static final int ThemeShapeStar = 13;

	/** テーマ画像リスト */
	public static Integer[] Patterns = {
			ThemePatternRectFull,
			ThemePatternRectAlmostFull,
			ThemePatternRectAlmostFull2,
			ThemePatternRectCenterWide,
			ThemePatternRectCenterWide30,
			ThemePatternRectTopWide,
			ThemePatternRectTopWide20,
			ThemePatternRectTopWide40,
			ThemePatternRectBottomWide,
			ThemePatternRectBottomWide20,
			ThemePatternRectBottomWide40,
			ThemePatternRectAlignLeft,
			ThemePatternRectAlignRight,
			ThemePatternRectAlignTop,
			ThemePatternRectAlignBottom,
			ThemePatternRectTopHalf,
			ThemePatternRectBottomHalf,
			ThemePatternRectTop30,
			ThemePatternRectBottom30,
			ThemePatternRectTopLetterBox15,
			ThemePatternRectTopLetterBox30,
			ThemePatternRectTopLetterBox50,
			ThemePatternRectBottomLetterBox15,
			ThemePatternRectBottomLetterBox30,
			ThemePatternRectBottomLetterBox50,
			ThemePatternRectVerticalHalfLeft,
			ThemePatternRectVerticalHalfRight,
			ThemePatternRectVertical70Left,
			ThemePatternRectVertical30Left,
			ThemePatternRectVertical70Right,
			ThemePatternRectVertical30Right,
			ThemePatternRectVertical30LeftBox,
			ThemePatternRectVertical15LeftBox,
			ThemePatternRectVertical30RightBox,
			ThemePatternRectVertical15RightBox,
			ThemePatternRectMargin3,
			ThemePatternRectMargin5,
			ThemePatternRectTop5,
			ThemePatternRectBottom5,
			ThemePatternRectLeft5,
			ThemePatternRectRight5,
			ThemePatternLeftRight5,
			ThemePatternTopBottom5,
			ThemePatternCornerTopLeft,
			ThemePatternCornerBottomLeft,
			ThemePatternCornerTopRight,
			ThemePatternCornerBottomRight,
			ThemePatternCornerTopLeft30,
			ThemePatternCornerBottomLeft30,
			ThemePatternCornerTopRight30,
			ThemePatternCornerBottomRight30,
			ThemePatternStripe5,
			ThemePatternStripe7,
			ThemePatternStripeVertical5,
			ThemePatternStripeVertical7,
			ThemePatternBar,
			ThemePatternBarRandom,
			ThemePatternTagTop,
			ThemePatternTagBottom,
			ThemePatternTagLeft,
			ThemePatternTagRight,
			ThemePatternTagTop30,
			ThemePatternTagBottom30,
			ThemePatternTagLeft30,
			ThemePatternTagRight30,
			ThemePatternRectCenterWideStroke,
			ThemePatternRectCenterWideStroke30,
			ThemePatternRectRoundedCorners,
			ThemePatternRectRoundedCornersCenter68,
			ThemePatternRectRoundedCornersBottom68,
			ThemePatternRectRoundedCornersCenter60,
			ThemePatternRectRoundedCornersLeft30,
			ThemePatternRectRoundedCornersTopLeft,
			ThemePatternRectRoundedCornersBottomLeft,
			ThemePatternRectRoundedCornersTopRight,
			ThemePatternRectRoundedCornersBottomRight,
			ThemePatternEllipse,
			ThemePatternEllipseCenter56,
			ThemePatternEllipseTopCenter56,
			ThemePatternEllipseBottomCenter56,
			ThemePatternEllipseBottomRight56,
			ThemePatternEllipseBottomLeft56,
			ThemePatternEllipseBottomRight60,
			ThemePatternEllipseBottomLeft60,
			ThemePatternEllipseTopRight60,
			ThemePatternEllipseTopLeft60,
			ThemePatternBorderHorizontal,
			ThemePatternBorderHorizontal20,
			ThemePatternBorderHorizontalWithSingleLine,
			ThemePatternBorderCross10,
			ThemePatternBorderCross20,
			ThemePatternBorderCenterDouble01,
			ThemePatternBorderCenterDouble02,
			ThemePatternBorderCenterDouble03,
			ThemePatternBorderTopBottom,
			ThemePatternBorderTopCenter,
			ThemePatternBorderTopCenter30,
			ThemePatternBorderCenterBottom,
			ThemePatternBorderCenterBottom30,
			ThemePatternBorderCenter,
			ThemePatternBorderCenter20,
			ThemePatternBorderTop,
			ThemePatternBorderTop20,
			ThemePatternBorderBottom,
			ThemePatternBorderBottom20,
			ThemePatternBorderVerticalCenter,
			ThemePatternBorderVerticalCenter20,
			ThemePatternBorderVerticalLeft,
			ThemePatternBorderVerticalRight,
			ThemePatternDotTopBottom,
			ThemePatternDotCenterDouble,
			ThemePatternDotLeft20,
			ThemePatternDotTop20,
			ThemePatternDotRight20,
			ThemePatternDotBottom20,
			ThemePatternDotLeft3,
			ThemePatternDotLeft5,
			ThemePatternDotTop3,
			ThemePatternDotTop5,
			ThemePatternArrowTop,
			ThemePatternArrowTop50,
			ThemePatternArrowBottom,
			ThemePatternArrowBottom50,
			ThemePatternArrowLeft,
			ThemePatternArrowLeft50,
			ThemePatternArrowRight,
			ThemePatternArrowRight50,
			ThemePatternBalloonTop,
			ThemePatternBalloonBottom,
			ThemePatternBalloonLeft,
			ThemePatternBalloonRight,
			ThemePatternBalloonTopHalf,
			ThemePatternBalloonBottomHalf,
			ThemePatternBalloonTop30,
			ThemePatternBalloonBottom30,
			ThemePatternStar,
			ThemePatternStarTopRight,
			ThemePatternStarBottomLeft,
			};

	/**
	 * Returns true for every id, including ThemePatternNone and values that setPattern has no case
	 * for.
	 */
	public static boolean isAllowedPattern(int pattern) {
		return true;
	}

	/**
	 * The id last passed to setPattern. It is compared in equals and carried through both
	 * serialization paths, but draw does not read it.
	 */
	private int pattern;
	/**
	 * Chooses the drawing branch in draw. Every setPattern call resets it to ThemeShapeRect before
	 * the matching case may override it.
	 */
	private int shape;
	/**
	 * Shared by reference: getThemeColor hands out this object and setColor changes it in place,
	 * so both reach the same instance. clone swaps in the result of color.clone().
	 */
	private ThemeColor color;
	/**
	 * Rectangles in canvas fractions, where 0 is the left or top edge and 1 the right or bottom
	 * edge; a few patterns reach slightly past that range. It is transient, so defaultWriteObject
	 * skips it, and writeObject stores it separately as a flat float array.
	 */
	private transient ArrayList<RectF> drawRectList;
	/**
	 * When false, draw returns before creating a Paint. equals does not compare it.
	 */
	private boolean active;

	/**
	 * Builds a plain rectangle covering the full canvas in the default dark color. The rectangle
	 * goes in directly rather than through setPattern, so pattern keeps its default of 0.
	 */
	public ThemeObject() {
		this(0, new RectF(0, 0, 1, 1), 0xff121212);
	}

	/**
	 * パターンで初期化します。
	 * @param pattern
	 */
	public ThemeObject(int pattern) {
		// On a fresh object drawRectList is still null, so setPattern creates it and fills in
		// shape and the rectangles; color is not touched by setPattern and is set after it.
		setPattern(pattern);
		color = new ThemeColor(0xff121212);
		active = true;
	}

	/**
	 * The given rect, in canvas fractions, becomes the only entry and is stored itself, not
	 * copied. pattern stays 0, and a later setPattern call clears this entry.
	 */
	public ThemeObject(int shape, RectF rect, int argb) {
		this.shape = shape;
		color = new ThemeColor(argb);
		drawRectList = new ArrayList<RectF>();
		drawRectList.add(rect);
		active = true;
	}

	/**
	 * Parcelable用のコンストラクタ
	 * @param in
	 */
	private ThemeObject(Parcel in) {
		// Reads the fields in exactly the order writeToParcel writes them: pattern, shape, color,
		// rectangle list, active byte. A change to either side must be mirrored on the other.
		pattern = in.readInt();
		shape = in.readInt();
		color = (ThemeColor) in.readValue(ThemeColor.class.getClassLoader());
		drawRectList = new ArrayList<RectF>();
		in.readTypedList(drawRectList, RectF.CREATOR);
		active = in.readByte() == 1;
	}

	/**
	 * Converts an origin-and-size description into RectF's edge form; for example, rect(0.96f, 0,
	 * 0.04f, 1) gives left 0.96, top 0, right 1.0 and bottom 1.
	 */
	private RectF rect(float left, float top, float width, float height) {
		return new RectF(left, top, width + left, height + top);
	}

	/**
	 * 矢印を描画する三角形の辺の長さの比率
	 */
	private static final float ARROW_LENGTH_RATIO = 0.386f;
	/**
	 * 矢印を描画する横棒の幅の比率
	 */
	private static final float ARROW_THICKNESS_RATIO = 0.154f;

	/** 上向きの矢印 */
	private static final int ARROW_DIRECTION_TOP = 3;
	/** 下向きの矢印 */
	private static final int ARROW_DIRECTION_BOTTOM = 1;
	/** 左向きの矢印 */
	private static final int ARROW_DIRECTION_LEFT = 2;
	/** 右向きの矢印 */
	private static final int ARROW_DIRECTION_RIGHT = 0;

	/**
	 * 矢印を描画します。
	 *
	 * ATTENTION: 縦横比も考慮されています。
	 *
	 * @param canvas 描画対象
	 * @param paint ペイント
	 * @param rect どの範囲に描画するか。top-left, bottom-right座標で表す
	 * @param direction 矢印の方向。不正な値のときは何も描画しない
	 */
	public static void drawArrow(Canvas canvas, Paint paint, RectF rect, int direction) {
		// Width and height are truncated to whole pixels, so a rect 100.9 wide is measured as 100
		// while the path still uses the exact edges.
		int w = (int)(rect.right - rect.left);
		int h = (int)(rect.bottom - rect.top);

		Path arrowPath = new Path();

		// Both sizes use the shorter side, so the head keeps its proportions on a stretched rect.
		// For a 100 by 200 upward arrow, length is 38.6 and thickness 15.4. The head spans the
		// full 100 width down to 38.6 below the top, and the shaft runs 15.4 in from each side
		// (69.2 wide) down to the bottom.
		float length = Math.min(w, h) * ARROW_LENGTH_RATIO;
		float thickness = Math.min(w, h) * ARROW_THICKNESS_RATIO;

		// Each case lists the seven corners of a head-and-shaft polygon, starting at the tip; with
		// a fill paint the open contour is filled as if closed. A direction with no case leaves
		// the path empty, so nothing is painted.
		switch (direction) {
			case ARROW_DIRECTION_TOP: {
				// ポリゴンを指定
				arrowPath.moveTo(rect.left + w * 0.5f, rect.top);
				arrowPath.lineTo(rect.right, rect.top + length);
				arrowPath.lineTo(rect.right - thickness, rect.top + length);
				arrowPath.lineTo(rect.right - thickness, rect.bottom);
				arrowPath.lineTo(rect.left + thickness, rect.bottom);
				arrowPath.lineTo(rect.left + thickness, rect.top + length);
				arrowPath.lineTo(rect.left, rect.top + length);

				break;
			}
			case ARROW_DIRECTION_BOTTOM: {
				// ポリゴンを指定
				arrowPath.moveTo(rect.left + w * 0.5f, rect.bottom);
				arrowPath.lineTo(rect.left, rect.bottom - length);
				arrowPath.lineTo(rect.left + thickness, rect.bottom - length);
				arrowPath.lineTo(rect.left + thickness, rect.top);
				arrowPath.lineTo(rect.right - thickness, rect.top);
				arrowPath.lineTo(rect.right - thickness, rect.bottom - length);
				arrowPath.lineTo(rect.right, rect.bottom - length);

				break;
			}
			case ARROW_DIRECTION_LEFT: {
				// ポリゴンを指定
				arrowPath.moveTo(rect.left, rect.top + h * 0.5f);
				arrowPath.lineTo(rect.left + length, rect.top);
				arrowPath.lineTo(rect.left + length, rect.top + thickness);
				arrowPath.lineTo(rect.right, rect.top + thickness);
				arrowPath.lineTo(rect.right, rect.bottom - thickness);
				arrowPath.lineTo(rect.left + length, rect.bottom - thickness);
				arrowPath.lineTo(rect.left + length, rect.bottom);

				break;
			}
			case ARROW_DIRECTION_RIGHT: {
				// ポリゴンを指定
				arrowPath.moveTo(rect.right, rect.top + h * 0.5f);
				arrowPath.lineTo(rect.right - length, rect.bottom);
				arrowPath.lineTo(rect.right - length, rect.bottom - thickness);
				arrowPath.lineTo(rect.left, rect.bottom - thickness);
				arrowPath.lineTo(rect.left, rect.top + thickness);
				arrowPath.lineTo(rect.right - length, rect.top + thickness);
				arrowPath.lineTo(rect.right - length, rect.top);
				// Returns to the tip explicitly, which the other directions leave open; under a
				// fill paint this does not change the covered area.
				arrowPath.lineTo(rect.right, rect.top + h * 0.5f);

				break;
			}
		}

		
		// 簡単に塗りつぶし
		canvas.drawPath(arrowPath, paint);
	}

	/**
	 * Fraction of the balloon's width (top and bottom tails) or height (left and right tails)
	 * reserved for the tail. draw also passes it as radiusRatio, so the corner radius is 6% of the
	 * shorter side.
	 */
	private static final float BALOON_LENGTH_RATIO = 0.06f;

	/** 上向きの吹き出し */
	private static final int BALOON_DIRECTION_TOP = 3;
	/** 下向きの吹き出し */
	private static final int BALOON_DIRECTION_BOTTOM = 1;
	/** 左向きの吹き出し */
	private static final int BALOON_DIRECTION_LEFT = 2;
	/** 右向きの吹き出し */
	private static final int BALOON_DIRECTION_RIGHT = 0;

	/**
	 * Paints the body and the tail as two separate calls with the same paint. The body is first
	 * shrunk away from the tail side, then a triangle is drawn in the freed strip. anchorRatio
	 * places the tail along that side (0 at its start, 1 at its end), and radiusRatio scales the
	 * corner radius by the shorter side.
	 */
	public static void drawBalloon(Canvas canvas, Paint paint, RectF rect, int direction,
									float anchorRatio, float radiusRatio) {
		int w = (int)(rect.right - rect.left);
		int h = (int)(rect.bottom - rect.top);

		// The radius uses the truncated sizes of the full rect, before the tail strip is taken
		// off. A 920 by 460 rect with ratio 0.06 gives a radius of 27.6.
		float radius = Math.min(w, h) * radiusRatio;

		Path arrowPath = new Path();

		// 吹き出しの突起の大きさ
		float plushSpace = 0;
		// Works on a copy, so the caller's rect is not changed. For a 920 by 460 rect with a top
		// tail, plushSpace is 0.06 × 920 = 55.2, so the body starts 55.2 below rect.top and the
		// tail tip reaches back up to rect.top.
		RectF baseRect = new RectF(rect);

		// An unknown direction leaves plushSpace at 0 and baseRect equal to rect, so only the body
		// is painted and the tail path stays empty.
		switch (direction) {
			case BALOON_DIRECTION_TOP:
				plushSpace = BALOON_LENGTH_RATIO * w;
				baseRect.top += plushSpace;
				break;
			case BALOON_DIRECTION_BOTTOM:
				plushSpace = BALOON_LENGTH_RATIO * w;
				baseRect.bottom -= plushSpace;
				break;
			case BALOON_DIRECTION_LEFT:
				plushSpace = BALOON_LENGTH_RATIO * h;
				baseRect.left += plushSpace;
				break;
			case BALOON_DIRECTION_RIGHT:
				plushSpace = BALOON_LENGTH_RATIO * h;
				baseRect.right -= plushSpace;
				break;
		}

		// A ratio of zero, or a shorter side that truncates to 0, gives a radius of 0 or below,
		// and the body falls back to a square-cornered drawRect.
		if (radius > 0.0f) {
			canvas.drawRoundRect(baseRect, radius, radius, paint);
		} else {
			canvas.drawRect(baseRect, paint);
		}

		// Top and bottom tails are isosceles triangles 2 × plushSpace wide, centered on x; draw
		// passes anchorRatio 0.5, which puts the tail at the middle of the side.
		switch (direction) {
			case BALOON_DIRECTION_TOP: {
				float x = baseRect.left + (baseRect.right - baseRect.left) * anchorRatio;

				arrowPath.moveTo(x - plushSpace, baseRect.top);
				arrowPath.lineTo(x, baseRect.top - plushSpace);
				arrowPath.lineTo(x + plushSpace, baseRect.top);

				break;
			}
			case BALOON_DIRECTION_BOTTOM: {
				float x = baseRect.left + (baseRect.right - baseRect.left) * anchorRatio;

				arrowPath.moveTo(x - plushSpace, baseRect.bottom);
				arrowPath.lineTo(x, baseRect.bottom + plushSpace);
				arrowPath.lineTo(x + plushSpace, baseRect.bottom);

				break;
			}
			// Left and right tails are right triangles. One edge runs along the body side from y
			// down to y + 2 × plushSpace, and the point is level with y, so anchorRatio marks the
			// tail's upper end, not its center. draw passes 0.68.
			case BALOON_DIRECTION_LEFT: {
				float y = baseRect.top + (baseRect.bottom - baseRect.top) * anchorRatio;

				arrowPath.moveTo(baseRect.left, y + plushSpace * 2);
				arrowPath.lineTo(baseRect.left - plushSpace, y);
				arrowPath.lineTo(baseRect.left, y);

				break;
			}
			case BALOON_DIRECTION_RIGHT: {
				float y = baseRect.top + (baseRect.bottom - baseRect.top) * anchorRatio;

				arrowPath.moveTo(baseRect.right, y);
				arrowPath.lineTo(baseRect.right + plushSpace, y);
				arrowPath.lineTo(baseRect.right, y + plushSpace * 2);
				break;
			}
		}

		// 簡単に塗りつぶし
		canvas.drawPath(arrowPath, paint);

	}


	/**
	 * Draws a five-pointed star as one self-crossing path of five strokes that visits the points
	 * in star order. Whether the inner pentagon is filled depends on the path's fill type, which
	 * is left at its default.
	 */
	public static void drawStar(Canvas canvas, Paint paint, RectF rect) {
		int w = (int)(rect.right - rect.left);
		int h = (int)(rect.bottom - rect.top);

		Path starPath = new Path();

		// Squares rect in place around its center, so the caller's RectF is changed; draw passes a
		// fresh one. For a 200 by 100 rect at the origin, size is 100, left moves to 50 and right
		// becomes 150.
		if (w != h) {
			int size = Math.min(w, h);
			rect.left += (w - size) * 0.5f;
			rect.top += (h - size) * 0.5f;
			rect.right = rect.left + size;
			rect.bottom = rect.top + size;

			w = h = size;
		}

		// ratio is the height of the two side points and delta the inset of the two lower points.
		// In a 100-pixel square the path runs (50,0), (18,100), (100,36), (0,36), (82,100) and
		// back to (50,0).
		float ratio = 0.36f;
		float delta = 0.18f;

		starPath.moveTo(rect.left + w * 0.5f, rect.top);
		starPath.lineTo(rect.left + w * delta, rect.top + h);
		starPath.lineTo(rect.left + w * (1.0f), rect.top + h * ratio);
		starPath.lineTo(rect.left + w * 0.0f, rect.top + h * ratio);
		starPath.lineTo(rect.left + w * (1.0f - delta), rect.top + h);
		starPath.lineTo(rect.left + w * 0.5f, rect.top);

		canvas.drawPath(starPath, paint);
	}

	/**
	 * Dot size as a fraction of both canvas width and height. On a non-square canvas the scaled
	 * rect is not square, and draw's circle branch sizes each dot by that rect's shorter side.
	 */
	private static final float DOT_RATIO = 0.012f;



	/**
	 * drawRectList のみ readObject/writeObject された方法で保存・読み込みをします。
	 * @param is
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream is) throws IOException, ClassNotFoundException {
		// Restores pattern, shape, color and active; the transient drawRectList comes back null
		// and is rebuilt below.
		is.defaultReadObject();		// transient 以外のフィールドを読み込む

		drawRectList = new ArrayList<RectF>();
		// Expects the flat array from writeObject, four floats per rectangle in left, top, right,
		// bottom order. A length that is not a multiple of four throws
		// ArrayIndexOutOfBoundsException partway through.
		float[] array = (float[]) is.readObject();

		for (int i = 0; i < array.length;) {
			// Java evaluates arguments left to right, so the four post-increments read left, top,
			// right and bottom in the order writeObject stored them.
			RectF rect = new RectF(array[i++], array[i++], array[i++], array[i++]);
			drawRectList.add(rect);
		}
	}

	/**
	 * drawRectList のみ readObject/writeObject された方法で保存・読み込みをします。
	 * @param os
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream os) throws IOException {
		// Writes the non-transient fields first; readObject reads them back at the same position,
		// before the array.
		os.defaultWriteObject();

		// Requires a non-null drawRectList; two rectangles produce an eight-float array and an
		// empty list produces an empty one.
		float[] array = new float[4 * drawRectList.size()];
		int i = 0;
		for (RectF rect : drawRectList) {
			array[i++] = rect.left;
			array[i++] = rect.top;
			array[i++] = rect.right;
			array[i++] = rect.bottom;
		}
		os.writeObject(array);

	}

	/**
	 * Creates the list on first use and appends the given RectF itself without copying it, so
	 * later changes to that object show up when drawing.
	 */
	public void addDrawRect(RectF rect) {
		if (drawRectList == null) {
			drawRectList = new ArrayList<RectF>();
		}

		drawRectList.add(rect);
	}

	/**
	 * super.clone copies the fields shallowly. The list is then replaced by a new ArrayList
	 * holding the same RectF objects: adding or removing rectangles on the clone leaves this
	 * object alone, but editing a shared RectF affects both. The class implements Cloneable, so
	 * the catch cannot be reached.
	 */
	@Override
	public ThemeObject clone() {
		ThemeObject clone = null;
		try {
			clone = (ThemeObject)super.clone();
		} catch (CloneNotSupportedException cnse) {
			throw new RuntimeException();
		}

		clone.pattern = pattern;
		clone.shape = shape;
		clone.drawRectList = new ArrayList<RectF>(drawRectList);
		clone.color = this.color.clone();
		clone.active = active;
		return clone;
	}


	/**
	 * writeToParcel writes no file descriptors, hence 0.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * テーマオブジェクトを canvas に描画する
	 * @param canvas	キャンバス
	 * @param width		キャンバスの幅
	 * @param height	キャンバスの高さ
	 */
	public void draw(Canvas canvas, int width, int height) {
		// Uses paint flags 0, so edges are not anti-aliased unless the shape branch turns it on.
		draw(canvas, width, height, 0);
	}

	/**
	 * テーマオブジェクトを canvas に描画する
	 * @param canvas	キャンバス
	 * @param width		キャンバスの幅
	 * @param height	キャンバスの高さ
	 * @param paintFlag Paint の生成時に設定する値
	 */
	public void draw(Canvas canvas, int width, int height, int paintFlag) {

		// An inactive object returns here and leaves the canvas unchanged.
		if (!active) {
			return;
		}
		// One Paint serves every rectangle in this call, so settings a branch adds, such as
		// anti-aliasing or stroke style, carry over to later rectangles. Because shape is fixed
		// for the whole loop, those rectangles take the same branch.
		Paint paint = new Paint(paintFlag);

		// With style 0 and two or more colors, the shader from getShader is sized to the whole
		// canvas rather than each rectangle, so all rectangles share one continuous fill.
		// Otherwise every rectangle gets the single color from getColor.
		if (color.getStyle() == 0 &&
				color.getColors().size() > 1) {
			RectF bounds = new RectF();
			bounds.left = 0;
			bounds.top = 0;
			bounds.right = width;
			bounds.bottom = height;
			paint.setShader(color.getShader(bounds, 0, 0));

		} else {
			paint.setColor(color.getColor());
		}
		Iterator<RectF> itr;
		// Requires a non-null list; an empty list paints nothing.
		itr = drawRectList.iterator();
		RectF rect;
		while (itr.hasNext()) {
			rect = itr.next();

			// Fractions become pixels. On a 1080 by 1920 canvas, the ThemePatternRectAlmostFull
			// rect (0.04, 0.04, 0.96, 0.96) maps to left 43.2, top 76.8, right 1036.8 and bottom
			// 1843.2.
			float left = width * rect.left;
			float right = width * rect.right;
			float top = height * rect.top;
			float bottom = height * rect.bottom;

			if (right - left < 1) {
				right = left + 1;
			}
			if (bottom - top < 1) {
				bottom = top + 1;
			}

			switch (shape) {
			// The radius uses the truncated shorter side times 0.06; a 920 by 680 rect gets
			// corners of radius 40.8.
			case ThemeShapeRectRoundedCorners:
				{
					// 角丸の半径
					int w = (int)(right - left);
					int h = (int)(bottom - top);

					float r = Math.min(w, h) * 0.06f;
					canvas.drawRoundRect(new RectF(left, top, right, bottom), r, r, paint);
					break;
				}
			case ThemeShapeStar:
				{
					// A fresh RectF is built because drawStar squares the rect it receives.
					RectF starRect = new RectF(left, top, right, bottom);
					drawStar(canvas, paint, starRect);
					break;
				}
			case ThemeShapeArrowTop:
				{
					RectF arrowRect = new RectF(left, top, right, bottom);
					drawArrow(canvas, paint, arrowRect, ARROW_DIRECTION_TOP);
					break;
				}
			case ThemeShapeArrowBottom:
				{
					RectF arrowRect = new RectF(left, top, right, bottom);
					drawArrow(canvas, paint, arrowRect, ARROW_DIRECTION_BOTTOM);
					break;
				}
			case ThemeShapeArrowLeft:
				{
					RectF arrowRect = new RectF(left, top, right, bottom);
					drawArrow(canvas, paint, arrowRect, ARROW_DIRECTION_LEFT);
					break;
				}
			case ThemeShapeArrowRight:
				{
					RectF arrowRect = new RectF(left, top, right, bottom);
					drawArrow(canvas, paint, arrowRect, ARROW_DIRECTION_RIGHT);
					break;
				}
			case ThemeShapeBalloonTop:
				{
					RectF arrowRect = new RectF(left, top, right, bottom);
					// Top and bottom balloons put the tail at the middle of the side (0.5). The
					// last argument doubles as the corner radius ratio.
					drawBalloon(canvas, paint, arrowRect, BALOON_DIRECTION_TOP, 0.5f, BALOON_LENGTH_RATIO);
					break;
				}
			case ThemeShapeBalloonBottom:
				{
					RectF arrowRect = new RectF(left, top, right, bottom);
					drawBalloon(canvas, paint, arrowRect, BALOON_DIRECTION_BOTTOM, 0.5f, BALOON_LENGTH_RATIO);
					break;
				}
			case ThemeShapeBalloonLeft:
				{
					RectF arrowRect = new RectF(left, top, right, bottom);
					// Left and right balloons start the tail at 0.68 of the body height.
					drawBalloon(canvas, paint, arrowRect, BALOON_DIRECTION_LEFT, 0.68f, BALOON_LENGTH_RATIO);
					break;
				}
			case ThemeShapeBalloonRight:
				{
					RectF arrowRect = new RectF(left, top, right, bottom);
					drawBalloon(canvas, paint, arrowRect, BALOON_DIRECTION_RIGHT, 0.68f, BALOON_LENGTH_RATIO);
					break;
				}
			// Four separate lines trace the outline with the paint's current stroke width; each
			// line is centered on the edge of the scaled rectangle.
			case ThemeShapeRectStroke:
				{
					// 四辺それぞれ線を描く
					canvas.drawLine(left, top, left, bottom, paint);
					canvas.drawLine(left, bottom, right, bottom, paint);
					canvas.drawLine(right, bottom, right, top, paint);
					canvas.drawLine(right, top, left, top, paint);
					break;
				}
			// Draws a circle, not an ellipse: the rect is cut to a square on its shorter side and
			// centered. For 300 by 100, left moves by 100 and right becomes left + 100, giving
			// radius 50. In the taller case only top moves, and the radius comes from the
			// unchanged width.
			case ThemeShapeEllipse:
				{
					float w = right - left;
					float h = bottom - top;
					if (w != h) {
						if (w > h) {
							left += (w - h) * 0.5f;
							right = left + h;
						} else {
							top += (h - w) * 0.5f;
						}
					}

					paint.setAntiAlias(true);
					float r = (right - left) * 0.5f;
					canvas.drawCircle(left + r, top + r, r, paint);
					break;
				}
			case ThemeShapeEllipseStroke:
				{
					float w = right - left;
					float h = bottom - top;
					if (w != h) {
						if (w > h) {
							left += (w - h) * 0.5f;
							right = left + h;
						} else {
							top += (h - w) * 0.5f;
						}
					}

					paint.setAntiAlias(true);
					// The stroke style stays set on the shared paint for the remaining rectangles
					// in this call.
					paint.setStyle(Paint.Style.STROKE);
					float r = (right - left) * 0.5f;
					canvas.drawCircle(left + r, top + r, r, paint);
					break;
				}
			// Covers ThemeShapeRect and any shape id without its own case.
			default:
					canvas.drawRect(left, top, right, bottom, paint);
			}
		}
	}

	/**
	 * Two objects are equal when their rectangle lists match element by element in the same order
	 * and pattern, shape and color also match; active is ignored. The same rectangles in a
	 * different order compare unequal, and the first mismatching rectangle returns at once.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ThemeObject)) return false;
		ThemeObject object = (ThemeObject)o;
		int size = drawRectList.size();
		int osize = object.drawRectList.size();
		boolean equals = false;
		if (size == osize) {
			for (int i = 0; i < drawRectList.size(); i++) {
				RectF rect = drawRectList.get(i);
				RectF oRect = object.drawRectList.get(i);
				if (!rect.equals(oRect)) {
					equals = false;
					return equals;
				}
			}

			if (pattern == object.pattern &&
					shape == object.shape &&
					color.equals(object.color)) {
				equals = true;
			}
		}
		return equals;
	}


	/**
	 * 色の値を int で返します。
	 * @return
	 */
	public int getColor() {
		return color.getColor();
	}

	/**
	 * Returns the live list, not a copy. Changes to it change what draw paints, and a later
	 * setPattern clears it in place.
	 */
	public	ArrayList<RectF> getDrawRectList() {
		return drawRectList;
	}

	public int getPattern() {
		return pattern;
	}

	public int getShape() {
		return shape;
	}

	/**
	 * Returns the shared ThemeColor; setColor changes this same object.
	 */
	public ThemeColor getThemeColor() {
		return color;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Changes the existing ThemeColor in place instead of replacing it, so anything holding the
	 * result of getThemeColor sees the new color.
	 */
	public void setColor(int color) {
		this.color.setColor(color);
	}

	/**
	 * Stores the caller's list by reference and leaves pattern and shape unchanged. A later
	 * setPattern empties this same list.
	 */
	public void setDrawRect(ArrayList<RectF> drawRectList) {
		this.drawRectList = drawRectList;
	}

	/**
	 * Rebuilds the rectangles for a pattern id. It empties the list, resets shape to
	 * ThemeShapeRect, and then the matching case sets the shape and appends rectangles in canvas
	 * fractions through rect(left, top, width, height). An id with no case, such as
	 * ThemePatternNone, ends with an empty list, so draw paints nothing.
	 */
	public void setPattern(int pattern) {
		this.pattern = pattern;

		// The list is cleared rather than replaced, so a list earlier returned by getDrawRectList
		// or passed to setDrawRect is emptied as well.
		if (this.drawRectList == null) {
			drawRectList = new ArrayList<RectF>();
		} else {
			drawRectList.clear();
		}
		shape = ThemeShapeRect;

		switch (this.pattern) {
		case ThemePatternRectFull:
			addDrawRect(rect(0, 0, 1, 1));
			break;
		case ThemePatternLeftRight5:
			// Two bars 4% wide at the left and right edges; the right one starts at 0.96, so it
			// ends exactly at 1.0.
			addDrawRect(rect(0, 0, 0.04f, 1));
			addDrawRect(rect(0.96f, 0, 0.04f, 1));
			break;
		case ThemePatternRectLeft5:
			addDrawRect(rect(0, 0, 0.04f, 1));
			break;
		case ThemePatternRectRight5:
			addDrawRect(rect(0.96f, 0, 0.04f, 1));
			break;
		case ThemePatternTopBottom5:
			shape = ThemeShapeRect;
			addDrawRect(rect(0, 0, 1, 0.04f));
			addDrawRect(rect(0, 0.96f, 1, 0.04f));
			break;
		case ThemePatternRectTop5:
			addDrawRect(rect(0, 0, 1, 0.04f));
			break;
		case ThemePatternRectBottom5:
			addDrawRect(rect(0, 0.96f, 1, 0.04f));
			break;
		// A frame of four strips. The top and left strips are 0.026 thick, while the right and
		// bottom ones start at 0.973 with size 0.03 and end at 1.003, just past the edge.
		case ThemePatternRectMargin3:
			addDrawRect(rect(0, 0, 1, 0.026f));
			addDrawRect(rect(0, 0, 0.026f, 1));
			addDrawRect(rect(0.973f, 0, 0.03f, 1));
			addDrawRect(rect(0, 0.973f, 1, 0.03f));
			break;
		// The right and bottom strips run from 0.96 to 1.01.
		case ThemePatternRectMargin5:
			addDrawRect(rect(0, 0, 1, 0.04f));
			addDrawRect(rect(0, 0, 0.04f, 1));
			addDrawRect(rect(0.96f, 0, 0.05f, 1));
			addDrawRect(rect(0, 0.96f, 1, 0.05f));
			break;
		case ThemePatternRectAlmostFull:
			addDrawRect(rect(0.04f, 0.04f, 0.92f, 0.92f));
			break;
		case ThemePatternRectAlmostFull2:
			addDrawRect(rect(0.02f, 0.02f, 0.96f, 0.96f));
			break;
		// Band centered vertically, with 0.16 left above and below (0.16 + 0.68 = 0.84).
		case ThemePatternRectCenterWide:
			addDrawRect(rect(0.04f, 0.16f, 0.92f, 0.68f));
			break;
		case ThemePatternRectCenterWide30:
			addDrawRect(rect(0.04f, 0.35f, 0.92f, 0.3f));
			break;
		case ThemePatternRectTopWide:
			addDrawRect(rect(0.04f, 0.04f, 0.92f, 0.6f));
			break;
		case ThemePatternRectTopWide40:
			addDrawRect(rect(0.04f, 0.04f, 0.92f, 0.4f));
			break;
		case ThemePatternRectTopWide20:
			addDrawRect(rect(0.04f, 0.04f, 0.92f, 0.2f));
			break;
		case ThemePatternRectBottomWide:
			addDrawRect(rect(0.04f, 0.34f, 0.92f, 0.62f));
			break;
		case ThemePatternRectBottomWide40:
			addDrawRect(rect(0.04f, 0.56f, 0.92f, 0.4f));
			break;
		case ThemePatternRectBottomWide20:
			addDrawRect(rect(0.04f, 0.76f, 0.92f, 0.2f));
			break;
		// Touches the left edge and ends at 0.96; AlignRight mirrors it, running from 0.04 to 1.0.
		case ThemePatternRectAlignLeft:
			addDrawRect(rect(0, 0.09f, 0.96f, 0.82f));
			break;
		case ThemePatternRectAlignRight:
			addDrawRect(rect(0.04f, 0.09f, 0.96f, 0.82f));
			break;
		case ThemePatternRectAlignTop:
			addDrawRect(rect(0.04f, 0, 0.92f, 0.82f));
			break;
		case ThemePatternRectAlignBottom:
			addDrawRect(rect(0.04f, 0.18f, 0.92f, 0.82f));
			break;
		case ThemePatternRectTopHalf:
			addDrawRect(rect(0, 0, 1, 0.5f));
			break;
		case ThemePatternRectBottomHalf:
			addDrawRect(rect(0, 0.5f, 1, 0.5f));
			break;
		case ThemePatternRectTop30:
			addDrawRect(rect(0, 0, 1, 0.3f));
			break;
		case ThemePatternRectBottom30:
			addDrawRect(rect(0, 0.7f, 1, 0.3f));
			break;
		// Band from 0.14 to 0.38; BottomLetterBox30 mirrors it from 0.6 to 0.84.
		case ThemePatternRectTopLetterBox30:
			addDrawRect(rect(0, 0.14f, 1, 0.24f));
			break;
		case ThemePatternRectTopLetterBox50:
			addDrawRect(rect(0, 0.14f, 1, 0.5f));
			break;
		case ThemePatternRectBottomLetterBox30:
			addDrawRect(rect(0, 0.6f, 1, 0.24f));
			break;
		// Runs from 0.36 to 0.86, the mirror of TopLetterBox50's 0.14 to 0.64.
		case ThemePatternRectBottomLetterBox50:
			addDrawRect(rect(0, 0.36f, 1, 0.5f));
			break;
		case ThemePatternRectTopLetterBox15:
			addDrawRect(rect(0, 0.12f, 1, 0.15f));
			break;
		case ThemePatternRectBottomLetterBox15:
			addDrawRect(rect(0, 0.73f, 1, 0.15f));
			break;
		case ThemePatternRectVerticalHalfLeft:
			addDrawRect(rect(0, 0, 0.5f, 1));
			break;
		case ThemePatternRectVerticalHalfRight:
			addDrawRect(rect(0.5f, 0, 0.5f, 1));
			break;
		case ThemePatternRectVertical70Left:
			addDrawRect(rect(0, 0, 0.7f, 1));
			break;
		case ThemePatternRectVertical30Left:
			addDrawRect(rect(0, 0, 0.3f, 1));
			break;
		case ThemePatternRectVertical70Right:
			addDrawRect(rect(0.3f, 0, 0.7f, 1));
			break;
		case ThemePatternRectVertical30Right:
			addDrawRect(rect(0.7f, 0, 0.3f, 1));
			break;
		// Spans 0.12 to 0.42; the right box, 0.58 to 0.88, mirrors it.
		case ThemePatternRectVertical30LeftBox:
			addDrawRect(rect(0.12f, 0, 0.3f, 1));
			break;
		case ThemePatternRectVertical30RightBox:
			addDrawRect(rect(0.58f, 0, 0.3f, 1));
			break;
		case ThemePatternRectVertical15LeftBox:
			addDrawRect(rect(0.12f, 0, 0.15f, 1));
			break;
		case ThemePatternRectVertical15RightBox:
			addDrawRect(rect(0.73f, 0, 0.15f, 1));
			break;
		// The same rectangle as ThemePatternRectCenterWide, outlined instead of filled.
		case ThemePatternRectCenterWideStroke:
			shape = ThemeShapeRectStroke;
			addDrawRect(rect(0.04f, 0.16f, 0.92f, 0.68f));
			break;
		case ThemePatternRectCenterWideStroke30:
			shape = ThemeShapeRectStroke;
			addDrawRect(rect(0.04f, 0.35f, 0.92f, 0.3f));
			break;
		// Quarter tiles with a 0.02 margin at the outer edges and a 0.02 gap between neighbors:
		// 0.02 + 0.47 = 0.49, and the next tile starts at 0.51.
		case ThemePatternCornerTopLeft:
			addDrawRect(rect(0.02f, 0.02f, 0.47f, 0.47f));
			break;
		case ThemePatternCornerTopLeft30:
			addDrawRect(rect(0.02f, 0.02f, 0.3f, 0.12f));
			break;
		case ThemePatternCornerBottomLeft:
			addDrawRect(rect(0.02f, 0.51f, 0.47f, 0.47f));
			break;
		case ThemePatternCornerBottomLeft30:
			addDrawRect(rect(0.02f, 0.86f, 0.3f, 0.12f));
			break;
		case ThemePatternCornerTopRight:
			addDrawRect(rect(0.51f, 0.02f, 0.47f, 0.47f));
			break;
		case ThemePatternCornerTopRight30:
			addDrawRect(rect(0.68f, 0.02f, 0.3f, 0.12f));
			break;
		case ThemePatternCornerBottomRight:
			shape = ThemeShapeRect;
			addDrawRect(rect(0.51f, 0.51f, 0.47f, 0.47f));
			break;
		case ThemePatternCornerBottomRight30:
			addDrawRect(rect(0.68f, 0.86f, 0.3f, 0.12f));
			break;
		// Eleven equal slots, painted at even slots 0, 2, ... 10: six bands and five gaps,
		// starting and ending with a painted band. Stripe7 does the same with fifteen slots,
		// giving eight bands and seven gaps.
		case ThemePatternStripe5:
			{
				float width = 1.0f / 11;
				for (int i = 0; i < 11; i += 2) {
					addDrawRect(rect(0, width * i, 1, width));
				}
			}
			break;
		case ThemePatternStripe7:
			{
				float width = 1.0f / 15;
				for (int i = 0; i < 15; i += 2) {
					addDrawRect(rect(0, width * i, 1, width));
				}
			}
			break;
		case ThemePatternStripeVertical5:
			{
				float width = 1.0f / 11;
				for (int i = 0; i < 11; i += 2) {
					addDrawRect(rect(width * i, 0, width, 1));
				}
			}
			break;
		case ThemePatternStripeVertical7:
			{
				float width = 1.0f / 15;
				for (int i = 0; i < 15; i += 2) {
					addDrawRect(rect(width * i, 0, width, 1));
				}
			}
			break;
		// Twenty-five bars share the span from 0.1 to 0.9. Each is (0.8 − 0.008 × 24) / 25 =
		// 0.02432 wide with 0.008 between them, so the last one ends at 0.9. All run from 0.82
		// down to the bottom edge.
		case ThemePatternBar:
			{
				float div = 25;
				float padding = 0.008f;
				float width = (0.8f - padding * (div - 1)) / (int)div;

				for (int i = 0; i < (int)div; i ++) {
					addDrawRect(rect(0.1f + i * (width + padding), 0.82f, width, 0.18f));
				}
			}
			break;
		case ThemePatternBarRandom:
			{
				// A fixed table of twenty heights, so the bars come out the same every time. Each
				// bar is (0.8 − 0.008 × 19) / 20 = 0.0324 wide and stands on the bottom edge, with
				// its top at 1 minus its height.
				float[] rnd = {
						0.22f, 0.12f, 0.22f, 0.19f,
						0.12f, 0.18f, 0.16f, 0.22f,
						0.12f, 0.18f, 0.22f, 0.18f,
						0.14f, 0.20f, 0.14f, 0.18f,
						0.12f, 0.21f, 0.12f, 0.22f,
						};
				float padding = 0.008f;
				float width = (0.8f - padding * 19) / 20;

				for (int i = 0; i < 20; i ++) {
					float height = rnd[i];
					addDrawRect(rect(0.1f + i * (width + padding), 1.0f - height, width, height));
				}

				break;
			}
		// Tabs 0.4 by 0.18 touching one edge; the 30 variants below use 0.3 by 0.1.
		case ThemePatternTagTop:
			addDrawRect(rect(0.12f, 0, 0.4f, 0.18f));
			break;
		case ThemePatternTagBottom:
			addDrawRect(rect(0.12f, 0.82f, 0.4f, 0.18f));
			break;
		case ThemePatternTagLeft:
			addDrawRect(rect(0, 0.12f, 0.4f, 0.18f));
			break;
		case ThemePatternTagRight:
			addDrawRect(rect(0.6f, 0.12f, 0.4f, 0.18f));
			break;

		case ThemePatternTagTop30:
			addDrawRect(rect(0.10f, 0, 0.3f, 0.1f));
			break;
		case ThemePatternTagBottom30:
			addDrawRect(rect(0.10f, 0.9f, 0.3f, 0.1f));
			break;
		case ThemePatternTagLeft30:
			addDrawRect(rect(0, 0.10f, 0.3f, 0.1f));
			break;
		case ThemePatternTagRight30:
			addDrawRect(rect(0.7f, 0.10f, 0.3f, 0.1f));
			break;


		// Rounded variants reuse the rectangles of the filled patterns where one exists: this one
		// matches RectAlmostFull, Center68 matches RectCenterWide and the corner ones match the
		// Corner tiles. Only the shape differs.
		case ThemePatternRectRoundedCorners:
			shape = ThemeShapeRectRoundedCorners;
			addDrawRect(rect(0.04f, 0.04f, 0.92f, 0.92f));
			break;
		case ThemePatternRectRoundedCornersCenter68:
			shape = ThemeShapeRectRoundedCorners;
			addDrawRect(rect(0.04f, 0.16f, 0.92f, 0.68f));
			break;
		case ThemePatternRectRoundedCornersBottom68:
			shape = ThemeShapeRectRoundedCorners;
			addDrawRect(rect(0.04f, 0.28f, 0.92f, 0.68f));
			break;
		case ThemePatternRectRoundedCornersCenter60:
			shape = ThemeShapeRectRoundedCorners;
			addDrawRect(rect(0.04f, 0.2f, 0.92f, 0.6f));
			break;

		case ThemePatternRectRoundedCornersLeft30:
			shape = ThemeShapeRectRoundedCorners;
			addDrawRect(rect(0.04f, 0.04f, 0.3f, 0.92f));
			break;

		case ThemePatternRectRoundedCornersTopLeft:
			shape = ThemeShapeRectRoundedCorners;
			addDrawRect(rect(0.02f, 0.02f, 0.47f, 0.47f));
			break;
		case ThemePatternRectRoundedCornersBottomLeft:
			shape = ThemeShapeRectRoundedCorners;
			addDrawRect(rect(0.02f, 0.51f, 0.47f, 0.47f));
			break;
		case ThemePatternRectRoundedCornersTopRight:
			shape = ThemeShapeRectRoundedCorners;
			addDrawRect(rect(0.51f, 0.02f, 0.47f, 0.47f));
			break;
		case ThemePatternRectRoundedCornersBottomRight:
			shape = ThemeShapeRectRoundedCorners;
			addDrawRect(rect(0.51f, 0.51f, 0.47f, 0.47f));
			break;

		// The rect is square in fractions but scales to a rectangle on a non-square canvas. draw
		// then uses the shorter side, so the circle's diameter is 0.86 of that side, centered.
		case ThemePatternEllipse:
			shape = ThemeShapeEllipse;
			addDrawRect(rect(0.07f, 0.07f, 0.86f, 0.86f));
			break;
		case ThemePatternEllipseCenter56:
			shape = ThemeShapeEllipse;
			addDrawRect(rect(0.22f, 0.22f, 0.56f, 0.56f));
			break;
		case ThemePatternEllipseTopCenter56:
			shape = ThemeShapeEllipse;
			addDrawRect(rect(0.22f, 0.06f, 0.56f, 0.56f));
			break;
		case ThemePatternEllipseBottomCenter56:
			shape = ThemeShapeEllipse;
			addDrawRect(rect(0.22f, 0.38f, 0.56f, 0.56f));
			break;

		case ThemePatternEllipseBottomRight56:
			shape = ThemeShapeEllipse;
			addDrawRect(rect(0.38f, 0.38f, 0.56f, 0.56f));
			break;
		case ThemePatternEllipseBottomLeft56:
			shape = ThemeShapeEllipse;
			addDrawRect(rect(0.06f, 0.38f, 0.56f, 0.56f));
			break;

		// These circles start at 0.44 or −0.04 with size 0.6, so they reach 0.04 past two edges of
		// the canvas.
		case ThemePatternEllipseBottomRight60:
			shape = ThemeShapeEllipse;
			addDrawRect(rect(0.44f, 0.44f, 0.6f, 0.6f));
			break;
		case ThemePatternEllipseBottomLeft60:
			shape = ThemeShapeEllipse;
			addDrawRect(rect(-0.04f, 0.44f, 0.6f, 0.6f));
			break;
		case ThemePatternEllipseTopRight60:
			shape = ThemeShapeEllipse;
			addDrawRect(rect(0.44f, -0.04f, 0.6f, 0.6f));
			break;
		case ThemePatternEllipseTopLeft60:
			shape = ThemeShapeEllipse;
			addDrawRect(rect(-0.04f, -0.04f, 0.6f, 0.6f));
			break;
		case ThemePatternEllipseStroke:
			shape = ThemeShapeEllipseStroke;
			addDrawRect(rect(0.07f, 0.07f, 0.86f, 0.86f));
			break;

		// Nine lines at tenths. Their 0.001 height relies on the one-pixel minimum in draw to show
		// up.
		case ThemePatternBorderHorizontal:
			for (int i = 1; i < 10; i ++) {
				addDrawRect(rect(0.04f, i / 10.0f, 0.92f, 0.001f));
			}
			break;
		case ThemePatternBorderHorizontal20:
			for (int i = 1; i < 20; i ++) {
				addDrawRect(rect(0.04f, i / 20.0f, 0.92f, 0.001f));
			}
			break;
		// One vertical rule at x 0.08, then nine full-width horizontal lines.
		case ThemePatternBorderHorizontalWithSingleLine:
			addDrawRect(rect(0.08f, 0, 0.002f, 1));

			for (int i = 1; i < 10; i ++) {
				addDrawRect(rect(0, i / 10.0f, 1, 0.001f));
			}
			break;
		// Nine horizontal and nine vertical lines, 18 rectangles in all; Cross20 makes 38.
		case ThemePatternBorderCross10:
			for (int i = 1; i < 10; i ++) {
				float pos = i / 10.0f;
				addDrawRect(rect(0, pos, 1, 0.002f));
				addDrawRect(rect(pos, 0, 0.002f, 1));
			}
			break;
		case ThemePatternBorderCross20:
			for (int i = 1; i < 20; i ++) {
				float pos = i / 20.0f;
				addDrawRect(rect(0, pos, 1, 0.002f));
				addDrawRect(rect(pos, 0, 0.002f, 1));
			}
			break;
		// The second line copies left and right from the first and sits at 0.7 with the same 0.003
		// thickness.
		case ThemePatternBorderCenterDouble01:
			{
				RectF r = rect(0.04f, 0.298f, 0.92f, 0.003f);
				addDrawRect(r);
				addDrawRect(new RectF(r.left, 0.7f, r.right, 0.703f));

				break;
			}
		case ThemePatternBorderCenterDouble02:
			{
				RectF r = rect(0.04f, 0.29f, 0.92f, 0.01f);
				addDrawRect(r);
				addDrawRect(new RectF(r.left, 0.7f, r.right, 0.71f));

				break;
			}
		case ThemePatternBorderCenterDouble03:
			{
				RectF r = rect(0.20f, 0.29f, 0.60f, 0.01f);
				addDrawRect(r);
				addDrawRect(new RectF(r.left, 0.7f, r.right, 0.71f));

				break;
			}

		// Lines at 0.08 and 0.92, each 0.003 thick; the variants below keep the thickness and move
		// the two lines.
		case ThemePatternBorderTopBottom:
			{
				RectF r = rect(0.04f, 0.08f, 0.92f, 0.003f);
				addDrawRect(r);
				addDrawRect(new RectF(r.left, 0.92f, r.right, 0.92300004f));

				break;
			}

		case ThemePatternBorderTopCenter:
			{
				RectF r = rect(0.04f, 0.08f, 0.92f, 0.003f);
				addDrawRect(r);
				addDrawRect(new RectF(r.left, 0.46f, r.right, 0.463f));

				break;
			}
		case ThemePatternBorderTopCenter30:
			{
				RectF r = rect(0.04f, 0.16f, 0.92f, 0.003f);
				addDrawRect(r);
				addDrawRect(new RectF(r.left, 0.46f, r.right, 0.463f));

				break;
			}
		case ThemePatternBorderCenterBottom:
			{
				RectF r = rect(0.04f, 0.54f, 0.92f, 0.003f);
				addDrawRect(r);
				addDrawRect(new RectF(r.left, 0.92f, r.right, 0.92300004f));

				break;
			}
		case ThemePatternBorderCenterBottom30:
			{
				RectF r = rect(0.04f, 0.54f, 0.92f, 0.003f);
				addDrawRect(r);
				addDrawRect(new RectF(r.left, 0.8f, r.right, 0.80300003f));

				break;
			}

		case ThemePatternBorderCenter:
			{
				addDrawRect(rect(0.04f, 0.497f, 0.92f, 0.003f));

				break;
			}
		case ThemePatternBorderCenter20:
			{
				addDrawRect(rect(0.04f, 0.48f, 0.92f, 0.02f));

				break;
			}

		case ThemePatternBorderTop:
			{
				addDrawRect(rect(0.04f, 0.04f, 0.92f, 0.003f));


				break;
			}
		case ThemePatternBorderTop20:
			{
				addDrawRect(rect(0.04f, 0.14f, 0.92f, 0.02f));

				break;
			}
		case ThemePatternBorderBottom:
			{
				addDrawRect(rect(0.04f, 0.937f, 0.92f, 0.003f));


				break;
			}
		case ThemePatternBorderBottom20:
			{
				addDrawRect(rect(0.04f, 0.94f, 0.92f, 0.02f));

				break;
			}

		// 0.495 + 0.01 / 2 = 0.5, so the line is centered; the 20 variant is 0.02 wide and starts
		// at 0.49.
		case ThemePatternBorderVerticalCenter:
			{
				addDrawRect(rect(0.495f, 0.04f, 0.01f, 0.92f));
				break;
			}
		case ThemePatternBorderVerticalCenter20:
			{
				addDrawRect(rect(0.49f, 0.04f, 0.02f, 0.92f));
				break;
			}
		case ThemePatternBorderVerticalRight:
			{
				addDrawRect(rect(0.70f, 0.04f, 0.01f, 0.92f));
				break;
			}
		case ThemePatternBorderVerticalLeft:
			{
				addDrawRect(rect(0.30f, 0.04f, 0.01f, 0.92f));
				break;
			}

			// Dot

		case ThemePatternDotTopBottom:
			{
				// Twenty-four dots per row, at x = 1/25 through 24/25. The bottom row's top is 1 −
				// 0.05 − 0.012 = 0.938, so it sits 0.05 above the bottom edge, just as the top row
				// sits 0.05 below the top.
				shape = ThemeShapeEllipse;
				for (int i = 1; i < 25; i ++) {
					float pos = i / 25.0f;
					addDrawRect(rect(pos, 0.05f, DOT_RATIO, DOT_RATIO));
					addDrawRect(rect(pos, 1 - 0.05f - DOT_RATIO, DOT_RATIO, DOT_RATIO));
				}

				break;
			}
		case ThemePatternDotCenterDouble:
			{
				shape = ThemeShapeEllipse;
				// Rows at 0.298 and 0.7, the same heights as the two lines of
				// ThemePatternBorderCenterDouble01.
				for (int i = 1; i < 25; i ++) {
					float pos = i / 25.0f;
					addDrawRect(rect(pos, 0.298f, DOT_RATIO, DOT_RATIO));
					addDrawRect(rect(pos, 0.7f, DOT_RATIO, DOT_RATIO));
				}

				break;
			}
		case ThemePatternDotLeft20:
			{
				shape = ThemeShapeEllipse;
				for (int i = 1; i < 25; i ++) {
					float pos = i / 25.0f;
					addDrawRect(rect(0.05f, pos, DOT_RATIO, DOT_RATIO));
				}

				break;
			}
		case ThemePatternDotTop20:
			{
				shape = ThemeShapeEllipse;
				for (int i = 1; i < 25; i ++) {
					float pos = i / 25.0f;
					addDrawRect(rect(pos, 0.05f, DOT_RATIO, DOT_RATIO));
				}

				break;
			}
		case ThemePatternDotRight20:
			{
				shape = ThemeShapeEllipse;
				for (int i = 1; i < 25; i ++) {
					float pos = i / 25.0f;
					addDrawRect(rect(0.94f, pos, DOT_RATIO, DOT_RATIO));
				}

				break;
			}
		case ThemePatternDotBottom20:
			{
				shape = ThemeShapeEllipse;
				for (int i = 1; i < 25; i ++) {
					float pos = i / 25.0f;
					addDrawRect(rect(pos, 0.94f, DOT_RATIO, DOT_RATIO));
				}


				break;
			}
		case ThemePatternDotLeft3:
			{
				// Three dots of size 0.06 at the quarter marks 0.25, 0.5 and 0.75, each with its
				// top 0.04 above the mark; DotLeft5 places five dots at sixths.
				shape = ThemeShapeEllipse;
				for (int i = 1; i < 4; i ++) {
					float pos = i / 4.0f;
					addDrawRect(rect(0.06f, pos - 0.04f, 0.06f, 0.06f));
				}

				break;
			}
		case ThemePatternDotLeft5:
			{
				shape = ThemeShapeEllipse;

				for (int i = 1; i < 6; i ++) {
					float pos = i / 6.0f;
					addDrawRect(rect(0.06f, pos - 0.04f, 0.06f, 0.06f));
				}

				break;
			}
		case ThemePatternDotTop3:
			{
				// Three dots centered horizontally on the quarter marks (left = mark − 0.09 for
				// size 0.18), all with top 0.24. DotTop5 uses sixths and size 0.12.
				shape = ThemeShapeEllipse;

				for (int i = 1; i < 4; i ++) {
					float pos = i / 4.0f;
					addDrawRect(rect(pos - 0.09f, 0.24f, 0.18f, 0.18f));
				}

				break;
			}
		case ThemePatternDotTop5:
			{
				shape = ThemeShapeEllipse;

				for (int i = 1; i < 6; i ++) {
					float pos = i / 6.0f;
					addDrawRect(rect(pos - 0.06f, 0.24f, 0.12f, 0.12f));
				}

				break;
			}

		case ThemePatternArrowTop:
			{
				// Full arrows fill most of the canvas. The 50 variants take half the length toward
				// the side they point to; ArrowTop50 spans 0.02 to 0.52 vertically.
				shape = ThemeShapeArrowTop;
				addDrawRect(rect(0.07f, 0.04f, 0.86f, 0.92f));
				break;
			}
		case ThemePatternArrowTop50:
			{
				shape = ThemeShapeArrowTop;
				addDrawRect(rect(0.27f, 0.02f, 0.46f, 0.5f));
				break;
			}

		case ThemePatternArrowBottom:
			{
				shape = ThemeShapeArrowBottom;
				addDrawRect(rect(0.07f, 0.04f, 0.86f, 0.92f));
				break;
			}
		case ThemePatternArrowBottom50:
			{
				shape = ThemeShapeArrowBottom;
				addDrawRect(rect(0.27f, 0.48f, 0.46f, 0.5f));
				break;
			}


		case ThemePatternArrowLeft:
			{
				shape = ThemeShapeArrowLeft;
				addDrawRect(rect(0.04f, 0.07f, 0.92f, 0.86f));
				break;
			}
		case ThemePatternArrowLeft50:
			{
				shape = ThemeShapeArrowLeft;
				addDrawRect(rect(0.02f, 0.27f, 0.5f, 0.46f));
				break;
			}


		case ThemePatternArrowRight:
			{
				shape = ThemeShapeArrowRight;
				addDrawRect(rect(0.04f, 0.07f, 0.92f, 0.86f));
				break;
			}
		case ThemePatternArrowRight50:
			{
				shape = ThemeShapeArrowRight;
				addDrawRect(rect(0.48f, 0.27f, 0.5f, 0.46f));
				break;
			}

		// TopHalf and Top30 keep the bottom at 0.96 and shrink toward it, while BottomHalf and
		// Bottom30 keep the top at 0.04.
		case ThemePatternBalloonTop:
			{
				shape = ThemeShapeBalloonTop;
				addDrawRect(rect(0.04f, 0.04f, 0.92f, 0.92f));
				break;
			}
		case ThemePatternBalloonTopHalf:
			{
				shape = ThemeShapeBalloonTop;
				addDrawRect(rect(0.04f, 0.36f, 0.92f, 0.6f));
				break;
			}
		case ThemePatternBalloonTop30:
			{
				shape = ThemeShapeBalloonTop;
				addDrawRect(rect(0.04f, 0.66f, 0.92f, 0.3f));
				break;
			}

		case ThemePatternBalloonBottom:
			{
				shape = ThemeShapeBalloonBottom;
				addDrawRect(rect(0.04f, 0.04f, 0.92f, 0.92f));
				break;
			}
		case ThemePatternBalloonBottomHalf:
			{
				shape = ThemeShapeBalloonBottom;
				addDrawRect(rect(0.04f, 0.04f, 0.92f, 0.6f));
				break;
			}
		case ThemePatternBalloonBottom30:
			{
				shape = ThemeShapeBalloonBottom;
				addDrawRect(rect(0.04f, 0.04f, 0.92f, 0.3f));
				break;
			}

		case ThemePatternBalloonLeft:
			{
				shape = ThemeShapeBalloonLeft;
				addDrawRect(rect(0.04f, 0.04f, 0.92f, 0.92f));
				break;
			}


		case ThemePatternBalloonRight:
			{
				shape = ThemeShapeBalloonRight;
				addDrawRect(rect(0.04f, 0.04f, 0.92f, 0.92f));
				break;
			}

		// drawStar squares these rects, so on a non-square canvas the star is centered in the
		// scaled rect and sized by its shorter side.
		case ThemePatternStar:
			{
				shape = ThemeShapeStar;
				addDrawRect(rect(0.1f, 0.1f, 0.8f, 0.8f));
				break;
			}
		case ThemePatternStarTopRight:
			{
				shape = ThemeShapeStar;
				addDrawRect(rect(0.64f, 0.08f, 0.25f, 0.25f));
				break;
			}
		case ThemePatternStarBottomLeft:
			{
				shape = ThemeShapeStar;
				addDrawRect(rect(0.08f, 0.64f, 0.25f, 0.25f));
				break;
			}
		}
	}

	/**
	 * Changes only the drawing branch and leaves the rectangles and pattern as they are.
	 * ThemePatternRectFull combined with ThemeShapeEllipse draws a circle filling the shorter
	 * canvas side.
	 */
	public void setShape(int shape) {
		this.shape = shape;
	}

	/**
	 * Stores the given ThemeColor by reference; draw and getColor use it, so it must not be null.
	 */
	public void setThemeColor(ThemeColor color) {
		this.color = color;
	}

	/**
	 * The order must match the Parcel constructor. The color goes through writeValue, and the
	 * rectangles through writeTypedList, which the constructor reads back with RectF.CREATOR.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(pattern);
		dest.writeInt(shape);
		dest.writeValue(color);
		dest.writeTypedList(drawRectList);
		dest.writeByte((byte) (active ? 1 : 0));
	}

	/**
	 * Required by the Parcelable contract; createFromParcel delegates to the private Parcel
	 * constructor.
	 */
	public static final Parcelable.Creator<ThemeObject> CREATOR = new Parcelable.Creator<ThemeObject>() {
		public ThemeObject createFromParcel(Parcel in) {
			return new ThemeObject(in);
		}

		public ThemeObject[] newArray(int size) {
			return new ThemeObject[size];
		}
	};

}

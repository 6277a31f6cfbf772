/*
 * Defines integer IDs for theme shapes, plus the patterns list that fixes which IDs are offered
 * and in what order. The IDs are grouped by number range: rectangles in the 100s, stripes and bars
 * in the 200s, corners at 300, tags at 400, stroked rectangles at 450, rounded rectangles at 500,
 * ellipses from 1000, borders from 1500, dots from 2000, arrows from 2500, balloons from 3000 and
 * stars from 3200. Nothing here draws. ThemePatternAdapter passes each ID from its array to
 * ThemeObject and maps an ID back to a position by searching that array.
 */
package com.valnovan.phonto.image

/**
 * The class has no instance members; every ID and the list live in the companion, so callers use
 * them as ThemePattern.X without creating an instance.
 */
class ThemePattern {

    companion object {
        const val TAG = "ThemePattern"
        /**
         * None is 0, below every other ID, and it is not part of patterns.
         */
        const val None: Int = 0  // no theme object

        /**
         * Rectangle IDs are not assigned in declaration order: RectBottomWide is 106 although it
         * is declared after 109, and RectBottomWide40 is 110 while RectBottomWide20 is 111. When
         * adding an ID, go by the values, not the line order, and keep it distinct, since every
         * value in this class is currently unique and the adapter's lookup returns the first
         * match.
         */
        const val RectFull: Int = 101
        const val RectAlmostFull: Int = 102
        const val RectAlmostFull2: Int = 103
        const val RectCenterWide: Int = 104
        const val RectCenterWide30: Int = 105
        const val RectTopWide: Int = 107
        const val RectTopWide40: Int = 108
        const val RectTopWide20: Int = 109
        const val RectBottomWide: Int = 106
        const val RectBottomWide20: Int = 111
        const val RectBottomWide40: Int = 110
        const val RectAlignLeft : Int = 112
        const val RectAlignRight: Int = 113
        const val RectAlignTop: Int = 114
        const val RectAlignBottom: Int = 115
        const val RectTopHalf: Int = 116
        const val RectBottomHalf: Int = 117
        const val RectTop30: Int = 118
        const val RectBottom30: Int = 119
        const val RectTopLetterBox30: Int = 120
        const val RectTopLetterBox50: Int = 121
        const val RectBottomLetterBox30: Int = 122
        const val RectBottomLetterBox50: Int = 123
        const val RectVerticalHalfLeft: Int = 124
        const val RectVerticalHalfRight: Int = 125
        const val RectVertical70Left: Int = 126
        const val RectVertical30Left: Int = 127
        const val RectVertical70Right: Int = 128
        const val RectVertical30Right: Int = 129
        const val RectVertical30LeftBox: Int = 130
        const val RectVertical30RightBox: Int = 131
        const val RectVertical15LeftBox: Int = 132
        const val RectVertical15RightBox: Int = 133
        const val RectTopLetterBox15: Int = 134
        const val RectBottomLetterBox15: Int = 135
        /**
         * The margin group runs from 150 to 157, with LeftRight5 (156) and TopBottom5 (157)
         * declared ahead of 152 to 155.
         */
        const val RectMargin3: Int = 150
        const val RectMargin5: Int = 151
        const val LeftRight5: Int = 156
        const val TopBottom5: Int = 157
        const val RectTop5: Int = 152
        const val RectBottom5: Int = 153
        const val RectLeft5: Int = 154
        const val RectRight5: Int = 155

        /**
         * Corner IDs go top-left 300, bottom-left 301, top-right 302, bottom-right 303, and each
         * 30 variant is its base plus 4, so CornerBottomRight30 is 303 + 4 = 307.
         */
        const val CornerTopLeft: Int = 300
        const val CornerTopRight: Int = 302
        const val CornerBottomLeft: Int = 301
        const val CornerBottomRight: Int = 303
        const val CornerTopLeft30: Int = 304
        const val CornerTopRight30: Int = 306
        const val CornerBottomLeft30: Int = 305
        const val CornerBottomRight30: Int = 307

        /**
         * Tags follow the same plus-4 rule for their 30 variants, for example TagLeft 402 and
         * TagLeft30 406.
         */
        const val TagTop: Int = 400
        const val TagTop30: Int = 404
        const val TagBottom: Int = 401
        const val TagBottom30: Int = 405
        const val TagLeft: Int = 402
        const val TagLeft30: Int = 406
        const val TagRight: Int = 403
        const val TagRight30: Int = 407

        /**
         * The two stroked centre rectangles take 450 and 451, apart from the other rectangle IDs.
         */
        const val RectCenterWideStroke: Int = 450
        const val RectCenterWideStroke30: Int = 451

        // Stripe
        const val Stripe5: Int = 200
        /**
         * Stripe IDs skip 202: the horizontal ones are 200 and 201, the vertical ones 203 and 204.
         */
        const val Stripe7: Int = 201
        const val StripeVertical5: Int = 203
        const val StripeVertical7: Int = 204


        // Bar
        const val Bar: Int = 220
        /**
         * The bar group takes 220 and 221.
         */
        const val BarRandom: Int = 221


        // Rounded rectangle
        const val RectRoundedCorners: Int = 501
        /**
         * Rounded rectangles start at 501; no constant here has the value 500.
         */
        const val RectRoundedCornersCenter68: Int = 502
        const val RectRoundedCornersBottom68: Int = 503
        const val RectRoundedCornersCenter60: Int = 504
        const val RectRoundedCornersLeft30: Int = 505
        const val RectRoundedCornersTopLeft: Int = 506
        const val RectRoundedCornersBottomLeft: Int = 507

        const val RectRoundedCornersTopRight: Int = 508
        const val RectRoundedCornersBottomRight: Int = 509

        // Ellipse
        const val Ellipse: Int = 1000
        /**
         * Ellipses run from 1000 to 1010. EllipseStroke (1010) is the only ellipse ID not included
         * in patterns.
         */
        const val EllipseCenter56: Int = 1001
        const val EllipseTopCenter56: Int = 1002
        const val EllipseBottomCenter56: Int = 1003
        const val EllipseBottomRight56: Int = 1004
        const val EllipseBottomLeft56: Int = 1005
        const val EllipseBottomRight60: Int = 1006
        const val EllipseBottomLeft60: Int = 1007
        const val EllipseTopRight60: Int = 1008
        const val EllipseTopLeft60: Int = 1009
        const val EllipseStroke: Int = 1010


        // Border
        const val BorderHorizontal: Int = 1500
        /**
         * Border IDs run from 1500 to 1522 without gaps, 23 in all.
         */
        const val BorderHorizontal20: Int = 1501
        const val BorderHorizontalWithSingleLine: Int = 1502
        const val BorderCross10: Int = 1503
        const val BorderCross20: Int = 1504
        const val BorderCenterDouble01: Int = 1505
        const val BorderCenterDouble02: Int = 1506
        const val BorderCenterDouble03: Int = 1507
        const val BorderTopBottom: Int = 1508
        const val BorderTopCenter: Int = 1509
        const val BorderTopCenter30: Int = 1510
        const val BorderCenterBottom: Int = 1511
        const val BorderCenterBottom30: Int = 1512
        const val BorderCenter: Int = 1513
        const val BorderCenter20: Int = 1514
        const val BorderTop: Int = 1515
        const val BorderTop20: Int = 1516
        const val BorderBottom: Int = 1517
        const val BorderBottom20: Int = 1518
        const val BorderVerticalCenter: Int = 1519
        const val BorderVerticalCenter20: Int = 1520
        const val BorderVerticalRight: Int = 1521
        const val BorderVerticalLeft: Int = 1522


        // Dot
        const val DotTopBottom: Int = 2001
        /**
         * Dot IDs start at 2001, not 2000, and end at 2010.
         */
        const val DotCenterDouble: Int = 2002
        const val DotLeft20: Int = 2003
        const val DotTop20: Int = 2004
        const val DotRight20: Int = 2005
        const val DotBottom20: Int = 2006
        const val DotLeft3: Int = 2007
        const val DotLeft5: Int = 2008
        const val DotTop3: Int = 2009
        const val DotTop5: Int = 2010        

        // Arrow
        const val ArrowTop: Int = 2500
        /**
         * Each arrow direction pairs with a 50 variant four higher, for example ArrowRight 2503
         * and ArrowRight50 2507.
         */
        const val ArrowTop50: Int = 2504
        const val ArrowBottom: Int = 2501
        const val ArrowBottom50: Int = 2505
        const val ArrowLeft: Int = 2502
        const val ArrowLeft50: Int = 2506
        const val ArrowRight: Int = 2503
        const val ArrowRight50: Int = 2507

        // Balloon
        const val BalloonTop: Int = 3000
        /**
         * Balloon IDs 3000 to 3005 cover four sides and two halves, and the two 30 variants take
         * 3006 and 3007, after the halves.
         */
        const val BalloonTop30: Int = 3006
        const val BalloonBottom: Int = 3001
        const val BalloonBottom30: Int = 3007
        const val BalloonLeft: Int = 3002
        const val BalloonRight: Int = 3003
        const val BalloonTopHalf: Int = 3004
        const val BalloonBottomHalf: Int = 3005

        // Star
        const val Star: Int = 3200
        /**
         * Star IDs run from 3200 to 3202.
         */
        const val StarTopRight: Int = 3201
        const val StarBottomLeft: Int = 3202

        /**
         * Ordered pattern IDs to offer, containing every constant above except None and
         * EllipseStroke, each exactly once. The order departs from value order in places:
         * RectTopWide20 (109) comes before RectTopWide40 (108), and BorderVerticalLeft (1522)
         * before BorderVerticalRight (1521). A position in this array therefore says nothing about
         * the ID. Its type, Array<Int>, matches what ThemePatternAdapter takes, whose getPosition
         * maps an ID back to its index.
         */
        val patterns: Array<Int> = arrayOf(
                RectFull,
                RectAlmostFull,
                RectAlmostFull2,
                RectCenterWide,
                RectCenterWide30,
                RectTopWide,
                RectTopWide20,
                RectTopWide40,
                RectBottomWide,
                RectBottomWide20,
                RectBottomWide40,
                RectAlignLeft,
                RectAlignRight,
                RectAlignTop,
                RectAlignBottom,
                RectTopHalf,
                RectBottomHalf,
                RectTop30,
                RectBottom30,
                RectTopLetterBox15,
                RectTopLetterBox30,
                RectTopLetterBox50,
                RectBottomLetterBox15,
                RectBottomLetterBox30,
                RectBottomLetterBox50,
                RectVerticalHalfLeft,
                RectVerticalHalfRight,
                RectVertical70Left,
                RectVertical30Left,
                RectVertical70Right,
                RectVertical30Right,
                RectVertical30LeftBox,
                RectVertical15LeftBox,
                RectVertical30RightBox,
                RectVertical15RightBox,
                RectMargin3,
                RectMargin5,
                RectTop5,
                RectBottom5,
                RectLeft5,
                RectRight5,
                LeftRight5,
                TopBottom5,
                CornerTopLeft,
                CornerBottomLeft,
                CornerTopRight,
                CornerBottomRight,
                CornerTopLeft30,
                CornerBottomLeft30,
                CornerTopRight30,
                CornerBottomRight30,
                Stripe5,
                Stripe7,
                StripeVertical5,
                StripeVertical7,
                Bar,
                BarRandom,
                TagTop,
                TagBottom,
                TagLeft,
                TagRight,
                TagTop30,
                TagBottom30,
                TagLeft30,
                TagRight30,
                RectCenterWideStroke,
                RectCenterWideStroke30,
                RectRoundedCorners,
                RectRoundedCornersCenter68,
                RectRoundedCornersBottom68,
                RectRoundedCornersCenter60,
                RectRoundedCornersLeft30,
                RectRoundedCornersTopLeft,
                RectRoundedCornersBottomLeft,
                RectRoundedCornersTopRight,
                RectRoundedCornersBottomRight,
                Ellipse,
                EllipseCenter56,
                EllipseTopCenter56,
                EllipseBottomCenter56,
                EllipseBottomRight56,
                EllipseBottomLeft56,
                EllipseBottomRight60,
                EllipseBottomLeft60,
                EllipseTopRight60,
                EllipseTopLeft60,
                BorderHorizontal,
                BorderHorizontal20,
                BorderHorizontalWithSingleLine,
                BorderCross10,
                BorderCross20,
                BorderCenterDouble01,
                BorderCenterDouble02,
                BorderCenterDouble03,
                BorderTopBottom,
                BorderTopCenter,
                BorderTopCenter30,
                BorderCenterBottom,
                BorderCenterBottom30,
                BorderCenter,
                BorderCenter20,
                BorderTop,
                BorderTop20,
                BorderBottom,
                BorderBottom20,
                BorderVerticalCenter,
                BorderVerticalCenter20,
                BorderVerticalLeft,
                BorderVerticalRight,
                DotTopBottom,
                DotCenterDouble,
                DotLeft20,
                DotTop20,
                DotRight20,
                DotBottom20,
                DotLeft3,
                DotLeft5,
                DotTop3,
                DotTop5,
                ArrowTop,
                ArrowTop50,
                ArrowBottom,
                ArrowBottom50,
                ArrowLeft,
                ArrowLeft50,
                ArrowRight,
                ArrowRight50,
                BalloonTop,
                BalloonBottom,
                BalloonLeft,
                BalloonRight,
                BalloonTopHalf,
                BalloonBottomHalf,
                BalloonTop30,
                BalloonBottom30,
                Star,
                StarTopRight,
                StarBottomLeft
        )
    }
}

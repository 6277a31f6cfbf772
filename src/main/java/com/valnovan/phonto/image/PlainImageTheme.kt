/*
 * Enumerates the image themes the app can offer as plain constants with no properties or
 * behaviour, so each entry is only a name and a position. The companion's themes array fixes which
 * entries are offered and in what order, and that order is independent of the declaration order
 * below.
 */
package com.valnovan.phonto.image

/**
 * Kotlin numbers entries by declaration position, so inserting, removing or reordering any entry
 * shifts the ordinal of every entry below it and puts the trailing number comments out of step;
 * adding at the end keeps every existing ordinal. Renaming an entry changes the string returned by
 * name and accepted by valueOf.
 */
enum class PlainImageTheme {
    None, // 0: No theme
    SBlack, // 1
    SWhite, // 2
    Plain01, // 3
    Plain02, // 4
    Plain03, // 5
    Plain04, // 6
    Plain05, // 7
    Plain06, // 8
    Plain07, // 9
    Plain08, // 10
    SHorizontalLine, // 11
    SHorizontalLine20Blue, // 12
    SCross, // 13
    SCrossRed, // 14
    SCrossGreen, // 15
    SCross10, // 16
    SCross10Blue, // 17
    SBorderHorizontal, // 18
    SBottomLetterBox, // 19
    SCrossSpace, // 20
    SBorderTopBottom, // 21
    SCenterSpaceStroke, // 22
    SDotTopBottom, // 23
    SDotLeft, // 24
    SRectTagLeft, // 25
    SArrowTop, // 26
    SBalloon, // 27
    SEllipse, // 28
    SEllipseBottomRight, // 29
    SEllipseBottomLeft, // 30
    SBorderBlack, // 31
    SBorderWhite, // 32
    SBorderRed, // 33
    RectCenterWideRed, // 34
    RectCenterWideOrange, // 35
    DotCenterDoublePink, // 36
    BorderDoubleKhaki, // 37
    RectBottomWide40Blue, // 38
    Border20ClearBlue, // 39
    BorderCenterBottom30, // 40
    RectAlignLeft, // 41
    RectBottomLetterBottomWide40, // 42
    RectBottomLetterBoxOrange, // 43
    BorderBottomLine, // 44
    HorizontalBorderLeftLine, // 45
    HorizontalBorderLeftLineRed, // 46
    TopLineBottomRect, // 47
    TopLineBottomRectYellow, // 48
    RectBottomLineOrane, // 49
    RectTopLineGreen, // 50
    EllipseBottomCenter, // 51
    DoubleBox, // 52
    RandomBarDarkBlue, // 53
    StripeLightGreen, // 54
    StripeVerticalLightPink, // 55
    BorderTop20Yellow, // 56
    BorderCenterBottomOrange, // 57
    RectPink02Pattern, // 58
    DotBottomPink, // 59
    RectRoundedCornersBrown, // 60
    EllipseBottomRightOrange, // 61
    RectAlignBottomPurple, // 62
    BalloonBottomHalf, // 63
    ArrowRight50RedOrange, // 64
    DotLeft3, // 65
    /**
     * The numbered comments stop above this line, but ordinals keep counting: PlainGrad01 is 66,
     * PlainGrad06 is 71, Sherbert is 72 and Rea, the last entry, is 137, for 138 entries in all.
     */
    PlainGrad01,
    PlainGrad02,
    PlainGrad03,
    PlainGrad04,
    PlainGrad05,
    PlainGrad06,
    Sherbert,
    Racker,
    HyperBlue,
    LitAsteroid,
    Appas,
    ElateTheEuge,
    Flower,
    BlueSlate,
    BlueRed,
    UnicornRainbow,
    MangoPapaya,
    Mild,
    Lensod,
    UnderBlueGreen,
    BoolBlues,
    Megatron,
    JShine,
    EveningSunshine,
    CoolSky,
    Memoriani,
    AzurLane,
    Metapolis,
    KyooPal,
    KyeMeh,
    ByDesign,
    UltraVoilet,
    Wiretap,
    SummerDog,
    Magic,
    EveningNight,
    Shifter,
    RedSunset,
    WeddingDayBlues,
    SandToBlue,
    PunYeta,
    SublimeLight,
    Instagram,
    Bighead,
    RelaxingRed,
    Summer,
    Tranquil,
    SweetMorning,
    Delhi,
    GrapefruitSunset,
    CocoaaIce,
    LearningAndLeading,
    Alive,
    HoneyDew,
    Roseanna,
    IbizaSunset,
    ChittyBang,
    Cinnamint,
    BlueLagoon,
    ViceCity,
    BradyFun,
    FreshTurboscent,
    Atlas,
    PurpleBliss,
    CalmDarya,
    ElectricViolet,
    Windy,
    Mango,
    Lunada,
    SweetBreeze,
    Bupe,
    Rea
    /**
     * This semicolon closes the entry list; Kotlin requires it because the enum body continues
     * with a companion object.
     */
    ;

    companion object {
        /**
         * Themes to offer, in display order, which is not declaration order: themes[0] is SBlack
         * (ordinal 1) and themes[2] is SHorizontalLine (ordinal 11), so an index into this array
         * must never be treated as an ordinal, or the reverse. It holds each entry at most once
         * and leaves out exactly two, None and DotLeft3. The first run covers the solid, line and
         * plain entries, then every entry from PlainGrad01 to Rea in enum order. The run after the
         * marker comment holds the remaining shape entries in an order of its own. A new enum
         * entry is offered only if it is also added here.
         */
        val themes = arrayOf(
                SBlack,
                SWhite,
                SHorizontalLine,
                SHorizontalLine20Blue,
                SCross,
                SCrossRed,
                SCrossGreen,
                SCross10,
                SCross10Blue,
                SBorderHorizontal,
                Plain01,
                Plain02,
                Plain03,
                Plain04,
                Plain05,
                Plain06,
                Plain07,
                Plain08,
                PlainGrad01,
                PlainGrad02,
                PlainGrad03,
                PlainGrad04,
                PlainGrad05,
                PlainGrad06,
                Sherbert,
                Racker,
                HyperBlue,
                LitAsteroid,
                Appas,
                ElateTheEuge,
                Flower,
                BlueSlate,
                BlueRed,
                UnicornRainbow,
                MangoPapaya,
                Mild,
                Lensod,
                UnderBlueGreen,
                BoolBlues,
                Megatron,
                JShine,
                EveningSunshine,
                CoolSky,
                Memoriani,
                AzurLane,
                Metapolis,
                KyooPal,
                KyeMeh,
                ByDesign,
                UltraVoilet,
                Wiretap,
                SummerDog,
                Magic,
                EveningNight,
                Shifter,
                RedSunset,
                WeddingDayBlues,
                SandToBlue,
                PunYeta,
                SublimeLight,
                Instagram,
                Bighead,
                RelaxingRed,
                Summer,
                Tranquil,
                SweetMorning,
                Delhi,
                GrapefruitSunset,
                CocoaaIce,
                LearningAndLeading,
                Alive,
                HoneyDew,
                Roseanna,
                IbizaSunset,
                ChittyBang,
                Cinnamint,
                BlueLagoon,
                ViceCity,
                BradyFun,
                FreshTurboscent,
                Atlas,
                PurpleBliss,
                CalmDarya,
                ElectricViolet,
                Windy,
                Mango,
                Lunada,
                SweetBreeze,
                Bupe,
                Rea,
                // パターン
                SBottomLetterBox,
                SCrossSpace,
                SBorderTopBottom,
                SCenterSpaceStroke,
                SDotTopBottom,
                SDotLeft,
                SRectTagLeft,
                SArrowTop,
                SBalloon,
                SEllipse,
                SEllipseBottomRight,
                SEllipseBottomLeft,
                SBorderBlack,
                SBorderWhite,
                SBorderRed,
                RectCenterWideOrange,
                DotCenterDoublePink,
                BorderDoubleKhaki,
                RectBottomLineOrane,
                RectTopLineGreen,
                RectCenterWideRed,
                RectBottomWide40Blue,
                Border20ClearBlue,
                BorderCenterBottom30,
                BorderTop20Yellow,
                BorderCenterBottomOrange,
                DotBottomPink,
                RectAlignLeft,
                RectBottomLetterBottomWide40,
                RectBottomLetterBoxOrange,
                BorderBottomLine,
                HorizontalBorderLeftLine,
                HorizontalBorderLeftLineRed,
                TopLineBottomRect,
                TopLineBottomRectYellow,
                EllipseBottomCenter,
                DoubleBox,
                RandomBarDarkBlue,
                RectPink02Pattern,
                StripeLightGreen,
                StripeVerticalLightPink,
                RectRoundedCornersBrown,
                EllipseBottomRightOrange,
                RectAlignBottomPurple,
                BalloonBottomHalf,
                ArrowRight50RedOrange
        )

    }
}

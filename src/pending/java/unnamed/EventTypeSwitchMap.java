/*
 * Built once when the class is first initialized, then published through the final field, so every
 * lookup reads a finished table. A switch over an EventType reads map[value.ordinal()] and jumps
 * to the case label stored there. Slots never assigned stay 0, and a zero means no case matches,
 * so control goes to the switch's default branch. The table is mostly the identity: for ordinals 1
 * to 60 and 65 to 137 the label equals the ordinal. Ordinal 0 maps to no label at all, and the
 * four ordinals from 61 to 64 are rotated among themselves.
 */
package unnamed;

// Maps EventType ordinals to the case labels used by switches over EventType.
public abstract class EventTypeSwitchMap {
	/**
	 * Index is an EventType ordinal and value is a case label. It stays unset until the static
	 * block below finishes.
	 */
	public static final int[] $SwitchMap$unnamed$EventType;

	static {
		// Sized from the current EventType constants, so the table always has one slot per
		// constant. The highest index written is 137, so EventType needs at least 138 constants;
		// with fewer, the store throws ArrayIndexOutOfBoundsException, which the catches do not
		// handle, and class initialization fails.
		int[] map = new int[EventType.values().length];
		// Each store has its own try, so a NoSuchFieldError caught around one entry leaves only
		// that slot at 0 and the remaining entries are still filled. Ordinal 0 gets no store here
		// and keeps label 0.
		try { map[1] = 1; } catch (NoSuchFieldError e) {}
		try { map[2] = 2; } catch (NoSuchFieldError e) {}
		try { map[3] = 3; } catch (NoSuchFieldError e) {}
		try { map[4] = 4; } catch (NoSuchFieldError e) {}
		try { map[5] = 5; } catch (NoSuchFieldError e) {}
		try { map[6] = 6; } catch (NoSuchFieldError e) {}
		try { map[7] = 7; } catch (NoSuchFieldError e) {}
		try { map[8] = 8; } catch (NoSuchFieldError e) {}
		try { map[9] = 9; } catch (NoSuchFieldError e) {}
		try { map[10] = 10; } catch (NoSuchFieldError e) {}
		try { map[11] = 11; } catch (NoSuchFieldError e) {}
		try { map[12] = 12; } catch (NoSuchFieldError e) {}
		try { map[13] = 13; } catch (NoSuchFieldError e) {}
		try { map[14] = 14; } catch (NoSuchFieldError e) {}
		try { map[15] = 15; } catch (NoSuchFieldError e) {}
		try { map[16] = 16; } catch (NoSuchFieldError e) {}
		try { map[17] = 17; } catch (NoSuchFieldError e) {}
		try { map[18] = 18; } catch (NoSuchFieldError e) {}
		try { map[19] = 19; } catch (NoSuchFieldError e) {}
		try { map[20] = 20; } catch (NoSuchFieldError e) {}
		try { map[21] = 21; } catch (NoSuchFieldError e) {}
		try { map[22] = 22; } catch (NoSuchFieldError e) {}
		try { map[23] = 23; } catch (NoSuchFieldError e) {}
		try { map[24] = 24; } catch (NoSuchFieldError e) {}
		try { map[25] = 25; } catch (NoSuchFieldError e) {}
		try { map[26] = 26; } catch (NoSuchFieldError e) {}
		try { map[27] = 27; } catch (NoSuchFieldError e) {}
		try { map[28] = 28; } catch (NoSuchFieldError e) {}
		try { map[29] = 29; } catch (NoSuchFieldError e) {}
		try { map[30] = 30; } catch (NoSuchFieldError e) {}
		try { map[31] = 31; } catch (NoSuchFieldError e) {}
		try { map[32] = 32; } catch (NoSuchFieldError e) {}
		try { map[33] = 33; } catch (NoSuchFieldError e) {}
		try { map[34] = 34; } catch (NoSuchFieldError e) {}
		try { map[35] = 35; } catch (NoSuchFieldError e) {}
		try { map[36] = 36; } catch (NoSuchFieldError e) {}
		try { map[37] = 37; } catch (NoSuchFieldError e) {}
		try { map[38] = 38; } catch (NoSuchFieldError e) {}
		try { map[39] = 39; } catch (NoSuchFieldError e) {}
		try { map[40] = 40; } catch (NoSuchFieldError e) {}
		try { map[41] = 41; } catch (NoSuchFieldError e) {}
		try { map[42] = 42; } catch (NoSuchFieldError e) {}
		try { map[43] = 43; } catch (NoSuchFieldError e) {}
		try { map[44] = 44; } catch (NoSuchFieldError e) {}
		try { map[45] = 45; } catch (NoSuchFieldError e) {}
		try { map[46] = 46; } catch (NoSuchFieldError e) {}
		try { map[47] = 47; } catch (NoSuchFieldError e) {}
		try { map[48] = 48; } catch (NoSuchFieldError e) {}
		try { map[49] = 49; } catch (NoSuchFieldError e) {}
		try { map[50] = 50; } catch (NoSuchFieldError e) {}
		try { map[51] = 51; } catch (NoSuchFieldError e) {}
		try { map[52] = 52; } catch (NoSuchFieldError e) {}
		try { map[53] = 53; } catch (NoSuchFieldError e) {}
		try { map[54] = 54; } catch (NoSuchFieldError e) {}
		try { map[55] = 55; } catch (NoSuchFieldError e) {}
		try { map[56] = 56; } catch (NoSuchFieldError e) {}
		try { map[57] = 57; } catch (NoSuchFieldError e) {}
		try { map[58] = 58; } catch (NoSuchFieldError e) {}
		try { map[59] = 59; } catch (NoSuchFieldError e) {}
		try { map[60] = 60; } catch (NoSuchFieldError e) {}
		// From here the labels for ordinals 61 to 64 are not the identity. Ordinal 62 gets label
		// 61, 63 gets 62, 64 gets 63, and 61 gets 64 in the last line of the group. A switch
		// therefore sends ordinal 61 to case 64 and ordinal 62 to case 61.
		try { map[62] = 61; } catch (NoSuchFieldError e) {}
		try { map[63] = 62; } catch (NoSuchFieldError e) {}
		try { map[64] = 63; } catch (NoSuchFieldError e) {}
		// Written after ordinals 62 to 64 but into a separate slot, so this order changes no
		// result. Lookups by ordinal see the same table whichever order the stores run in.
		try { map[61] = 64; } catch (NoSuchFieldError e) {}
		// Identity mapping resumes here and holds for every ordinal up to 137.
		try { map[65] = 65; } catch (NoSuchFieldError e) {}
		try { map[66] = 66; } catch (NoSuchFieldError e) {}
		try { map[67] = 67; } catch (NoSuchFieldError e) {}
		try { map[68] = 68; } catch (NoSuchFieldError e) {}
		try { map[69] = 69; } catch (NoSuchFieldError e) {}
		try { map[70] = 70; } catch (NoSuchFieldError e) {}
		try { map[71] = 71; } catch (NoSuchFieldError e) {}
		try { map[72] = 72; } catch (NoSuchFieldError e) {}
		try { map[73] = 73; } catch (NoSuchFieldError e) {}
		try { map[74] = 74; } catch (NoSuchFieldError e) {}
		try { map[75] = 75; } catch (NoSuchFieldError e) {}
		try { map[76] = 76; } catch (NoSuchFieldError e) {}
		try { map[77] = 77; } catch (NoSuchFieldError e) {}
		try { map[78] = 78; } catch (NoSuchFieldError e) {}
		try { map[79] = 79; } catch (NoSuchFieldError e) {}
		try { map[80] = 80; } catch (NoSuchFieldError e) {}
		try { map[81] = 81; } catch (NoSuchFieldError e) {}
		try { map[82] = 82; } catch (NoSuchFieldError e) {}
		try { map[83] = 83; } catch (NoSuchFieldError e) {}
		try { map[84] = 84; } catch (NoSuchFieldError e) {}
		try { map[85] = 85; } catch (NoSuchFieldError e) {}
		try { map[86] = 86; } catch (NoSuchFieldError e) {}
		try { map[87] = 87; } catch (NoSuchFieldError e) {}
		try { map[88] = 88; } catch (NoSuchFieldError e) {}
		try { map[89] = 89; } catch (NoSuchFieldError e) {}
		try { map[90] = 90; } catch (NoSuchFieldError e) {}
		try { map[91] = 91; } catch (NoSuchFieldError e) {}
		try { map[92] = 92; } catch (NoSuchFieldError e) {}
		try { map[93] = 93; } catch (NoSuchFieldError e) {}
		try { map[94] = 94; } catch (NoSuchFieldError e) {}
		try { map[95] = 95; } catch (NoSuchFieldError e) {}
		try { map[96] = 96; } catch (NoSuchFieldError e) {}
		try { map[97] = 97; } catch (NoSuchFieldError e) {}
		try { map[98] = 98; } catch (NoSuchFieldError e) {}
		try { map[99] = 99; } catch (NoSuchFieldError e) {}
		// Labels and ordinals still match one for one, so case 100 handles ordinal 100.
		try { map[100] = 100; } catch (NoSuchFieldError e) {}
		try { map[101] = 101; } catch (NoSuchFieldError e) {}
		try { map[102] = 102; } catch (NoSuchFieldError e) {}
		try { map[103] = 103; } catch (NoSuchFieldError e) {}
		try { map[104] = 104; } catch (NoSuchFieldError e) {}
		try { map[105] = 105; } catch (NoSuchFieldError e) {}
		try { map[106] = 106; } catch (NoSuchFieldError e) {}
		try { map[107] = 107; } catch (NoSuchFieldError e) {}
		try { map[108] = 108; } catch (NoSuchFieldError e) {}
		try { map[109] = 109; } catch (NoSuchFieldError e) {}
		try { map[110] = 110; } catch (NoSuchFieldError e) {}
		try { map[111] = 111; } catch (NoSuchFieldError e) {}
		try { map[112] = 112; } catch (NoSuchFieldError e) {}
		try { map[113] = 113; } catch (NoSuchFieldError e) {}
		try { map[114] = 114; } catch (NoSuchFieldError e) {}
		try { map[115] = 115; } catch (NoSuchFieldError e) {}
		try { map[116] = 116; } catch (NoSuchFieldError e) {}
		try { map[117] = 117; } catch (NoSuchFieldError e) {}
		try { map[118] = 118; } catch (NoSuchFieldError e) {}
		try { map[119] = 119; } catch (NoSuchFieldError e) {}
		try { map[120] = 120; } catch (NoSuchFieldError e) {}
		try { map[121] = 121; } catch (NoSuchFieldError e) {}
		try { map[122] = 122; } catch (NoSuchFieldError e) {}
		try { map[123] = 123; } catch (NoSuchFieldError e) {}
		try { map[124] = 124; } catch (NoSuchFieldError e) {}
		try { map[125] = 125; } catch (NoSuchFieldError e) {}
		try { map[126] = 126; } catch (NoSuchFieldError e) {}
		try { map[127] = 127; } catch (NoSuchFieldError e) {}
		try { map[128] = 128; } catch (NoSuchFieldError e) {}
		try { map[129] = 129; } catch (NoSuchFieldError e) {}
		try { map[130] = 130; } catch (NoSuchFieldError e) {}
		try { map[131] = 131; } catch (NoSuchFieldError e) {}
		try { map[132] = 132; } catch (NoSuchFieldError e) {}
		try { map[133] = 133; } catch (NoSuchFieldError e) {}
		try { map[134] = 134; } catch (NoSuchFieldError e) {}
		try { map[135] = 135; } catch (NoSuchFieldError e) {}
		try { map[136] = 136; } catch (NoSuchFieldError e) {}
		// The last and highest entry. Adding constants past ordinal 137 leaves their slots at 0,
		// so such values fall to the default branch of any switch that reads this table.
		try { map[137] = 137; } catch (NoSuchFieldError e) {}
		// Assigned once the table is complete, so no reader ever sees a partly filled array
		// through this field.
		$SwitchMap$unnamed$EventType = map;
	}
}

/*
 * Static tables of packed rows that are handed to a TableBase. Each row packs eight small values
 * through Runnable0Holder.packBits. The arrays are static, so every instance shares them.
 */
package unnamed;

public final class FrameTables extends TableBase {
	/**
	 * The main table, with 32 packed rows of eight values each.
	 */
	public static final int[] patterns = {
		Runnable0Holder.packBits(1, 1, 1, 1, 1, 1, 1, 1),
		Runnable0Holder.packBits(1, 1, 1, 1, 1, 1, 0, 0),
		Runnable0Holder.packBits(1, 1, 1, 1, 1, 1, 1, 1),
		Runnable0Holder.packBits(1, 1, 1, 0, 1, 1, 1, 1),
		Runnable0Holder.packBits(1, 1, 1, 1, 1, 1, 1, 1),
		Runnable0Holder.packBits(1, 1, 1, 1, 1, 1, 1, 1),
		Runnable0Holder.packBits(1, 1, 1, 1, 1, 1, 1, 1),
		Runnable0Holder.packBits(1, 1, 1, 1, 1, 1, 1, 1),
		Runnable0Holder.packBits(2, 2, 2, 2, 2, 2, 2, 2),
		Runnable0Holder.packBits(2, 2, 2, 2, 2, 2, 2, 2),
		Runnable0Holder.packBits(2, 2, 2, 2, 2, 2, 2, 2),
		Runnable0Holder.packBits(2, 2, 2, 2, 2, 2, 2, 2),
		Runnable0Holder.packBits(2, 2, 2, 2, 2, 2, 2, 2),
		Runnable0Holder.packBits(2, 2, 2, 2, 2, 2, 2, 2),
		Runnable0Holder.packBits(2, 2, 2, 2, 2, 2, 2, 2),
		Runnable0Holder.packBits(2, 2, 2, 2, 2, 2, 2, 1),
		Runnable0Holder.packBits(4, 4, 4, 4, 4, 4, 4, 4),
		Runnable0Holder.packBits(4, 4, 4, 4, 4, 4, 4, 4),
		Runnable0Holder.packBits(4, 4, 4, 4, 4, 4, 4, 4),
		Runnable0Holder.packBits(4, 4, 4, 4, 4, 4, 4, 4),
		Runnable0Holder.packBits(4, 3, 3, 3, 3, 3, 3, 3),
		Runnable0Holder.packBits(3, 3, 3, 3, 3, 3, 3, 3),
		Runnable0Holder.packBits(3, 3, 3, 3, 3, 3, 3, 3),
		Runnable0Holder.packBits(3, 3, 3, 3, 3, 3, 3, 3),
		Runnable0Holder.packBits(3, 3, 3, 3, 3, 3, 3, 3),
		Runnable0Holder.packBits(3, 3, 3, 3, 3, 3, 3, 3),
		Runnable0Holder.packBits(3, 3, 3, 3, 3, 3, 3, 3),
		Runnable0Holder.packBits(3, 3, 3, 3, 3, 3, 3, 3),
		Runnable0Holder.packBits(3, 3, 3, 3, 3, 3, 3, 3),
		Runnable0Holder.packBits(3, 3, 3, 3, 3, 3, 3, 3),
		Runnable0Holder.packBits(3, 3, 3, 3, 3, 3, 3, 3),
		Runnable0Holder.packBits(3, 3, 3, 3, 3, 3, 3, 0),
	};

	/**
	 * Three more packed rows, kept apart from the main table.
	 */
	public static final int[] secondaryPatterns = {
		Runnable0Holder.packBits(1, 0, 0, 3, 1, 1, 1, 1),
		Runnable0Holder.packBits(1, 1, 2, 2, 2, 2, 2, 1),
		Runnable0Holder.packBits(1, 0, 0, 0, 0, 0, 0, 0),
	};

	/**
	 * Five values from 0 to 2, so as indices they fit within a table of three entries.
	 */
	public static final int[] indexMap = {
		0, 1, 1, 2, 0,
	};

	/**
	 * Stores nothing of its own: all five arguments, the debug name included, go straight to
	 * TableBase.
	 */
	public FrameTables(Runnable0Holder tableIndex, int nameOffset, Runnable0Holder secondaryTableIndex, int[] secondaryBitPositions, String debugName) {
		super(tableIndex, nameOffset, secondaryTableIndex, secondaryBitPositions, debugName);
	}
}

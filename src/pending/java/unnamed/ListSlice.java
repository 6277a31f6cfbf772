/*
 * Presents a fixed range of a BaseList as a random-access list without copying, shifting each
 * index by offset.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class ListSlice extends BaseList implements RandomAccess
{
    public final BaseList list;
    /**
     * Start of the range in the backing list; size becomes toIndex - offset once the range check
     * has run.
     */
    public final int offset;
    public final int size;

    public ListSlice( final BaseList list, final int offset, final int toIndex ) {
        super( 0 );
        this.list = list;
        this.offset = offset;
        ViewFinder.checkRange( offset, toIndex, list.getSize() );
        this.size = toIndex - offset;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get( final int n ) {
        int size = this.size;
        // Indexes outside 0..size-1 are reported together with the index and the size.
        if ( 0 <= n && n < size ) {
            return this.list.get( this.offset + n );
        }
        ExceptionThrower.throwIndexOutOfBounds( Strings.join( n, size, "index: ", ", size: " ) );
        return null;
    }

    @Override
    public final List subList( final int fromIndex, final int toIndex ) {
        // Offsets add up, so a slice of a slice reads the original list: offset 3 with subList(1,
        // 4) covers backing indexes 4 to 6.
        ViewFinder.checkRange( fromIndex, toIndex, this.size );
        int offset = this.offset;
        return new ListSlice( this.list, fromIndex + offset, offset + toIndex );
    }
}

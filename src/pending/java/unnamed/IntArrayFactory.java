/*
 * Pool of 768-element int arrays filled with -1. newInstance builds them that way, and reset
 * refills the whole passed array, of any length, with -1 and returns that same array.
 */
package unnamed;

import java.util.Arrays;

public final class IntArrayFactory extends ObjectPool {

    @Override
    public final Object reset(Object obj) {
        int[] array;
        array = (int[])obj;
        Arrays.fill(array, 0, array.length, -1);
        return obj;

    }


    @Override
    public final Object newInstance() {
        int[] array = new int[768];
        for(int i = 0; i < 768; ++i) {
            array[i] = -1;
        }
        return array;



    }

    public IntArrayFactory(int size) {
        super(size);
    }
}

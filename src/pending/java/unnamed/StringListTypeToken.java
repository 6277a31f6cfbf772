package unnamed;

import java.util.ArrayList;

/**
 * Fixes up2's type argument to ArrayList<String>.
 */
public final class StringListTypeToken extends up2<ArrayList<String>> {
}

/*
 * StateSaver specialized to ArrayList<String>, with no members of its own.
 */
package unnamed;

import java.util.ArrayList;

public final class StringListState extends StateSaver<ArrayList<String>> {
}

/*
 * Contract for creating a default value and for reading or writing a value through file streams.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public interface Serializer {
	Object create();

	Object read(FileInputStream input);

	void write(Object data, FileOutputStream output) throws IOException;
}

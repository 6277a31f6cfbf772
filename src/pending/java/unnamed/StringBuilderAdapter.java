/*
 * Converts between JSON strings and StringBuilder, with JSON null mapping to a null builder in
 * both directions.
 */
package unnamed;

import java.io.IOException;

public class StringBuilderAdapter extends ValueAdapter {
   @Override
   public final Object read(JsonInput reader) {
      // When peek reports 9, the value is consumed with nextNull so the reader advances, and null
      // is returned.
      if (reader.peek() == 9) {
         reader.nextNull();
         return null;
      } else {
         return new StringBuilder(reader.nextString());
      }
   }

   @Override
   public final void write(JsonOutput writer, Object value) throws IOException {
      StringBuilder builder = (StringBuilder) value;
      // A null builder is written as a JSON null, and any other builder as its text.
      writer.value(builder == null ? null : builder.toString());
   }
}

/*
 * Abstract entry type that adds a mutable long time field to BaseEntry.
 */
package unnamed;

public abstract class TimedEntry extends BaseEntry {

  public long timeValueMillis;

  public TimedEntry() {}
}

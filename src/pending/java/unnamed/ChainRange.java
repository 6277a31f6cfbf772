/*
 * Mutable record of a Node run: its ends, count, offset and finished flag.
 */
package unnamed;

public final class ChainRange {
  public int count;
  public long offsetUs;
  public Node head;
  public Node tail;
  public boolean finished;

  public ChainRange() {}
}

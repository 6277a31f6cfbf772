/*
 * Listener that receives a start signal, relative x and y moves, and a stop signal.
 */
package unnamed;

import java.util.EventListener;

public interface MoveEventListener extends EventListener {

  void onStart();

  public void onStop();

  public void onMove(int deltaX, int deltaY);
}

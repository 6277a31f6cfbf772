/*
 * Runs one of several operations on a shared HttpConnection, chosen by the action byte fixed at
 * construction. The operations are closing the output channel and disconnecting, recording the
 * current URL and opening again, closing the plain channel, incrementing a counter, or following a
 * pending redirect. The two opening paths both hand a ConnectionTask to connection.execute under
 * the label fireOpenConnection rather than opening inline.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.channels.Channel;

public final class ConnectionAction implements Runnable {

   public final byte action;
   public final HttpConnection connection;

   public ConnectionAction(HttpConnection connection, byte action) {
      super();
      this.action = action;
      this.connection = connection;
   }

   @Override
   public final void run() {
      // Bytes 0 to 3 pick the specific cases; every other value, including negatives, takes the
      // redirect path.
      switch(this.action) {
      case 0:
         {
            OutputChannel outputChannel = this.connection.outputChannel;
            if (outputChannel != null) {
               try {
                  // Close the underlying channel only once.
                  if (outputChannel.channel != null && outputChannel.closed.compareAndSet(false, true)) {
                     outputChannel.channel.close();
                  }
               } catch (IOException e) {
                  // A close failure is only logged, so the disconnect below still runs.
                  Log.e("cn_".concat("lz3"), "Exception when closing OutputChannel", e);
               }
            }
   
            HttpURLConnection urlConnection = this.connection.urlConnection;
            if (urlConnection != null) {
               urlConnection.disconnect();
               // Clearing the reference makes a later case 0 skip the disconnect.
               this.connection.urlConnection = null;
            }
            break;
         }
      case 1:
         {
            // Adds the current URL to the chain and then schedules another open without changing
            // currentUrl.
            this.connection.urlChain.add(this.connection.currentUrl);
            
            AdRequestListener listener = new AdRequestListener(this.connection,  (byte)27);
            this.connection.execute(new ConnectionTask(this.connection, listener,  (byte)18), "fireOpenConnection");
            break;
         }
      case 2:
         {
            Channel channel = this.connection.channel;
            if (channel != null) {
               try {
                  channel.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
               // The reference is cleared even when close threw, so a repeated case 2 does
               // nothing.
               this.connection.channel = null;
            }
            break;
         }
      case 3:
         {
            this.connection.counter++;
            break;
         }
      default:
         {
            // The pending redirect becomes the current URL and is cleared; if no redirect was
            // pending, currentUrl becomes null before the open is scheduled.
            this.connection.currentUrl = this.connection.pendingRedirectUrl;
            this.connection.pendingRedirectUrl = null;
            AdRequestListener listener = new AdRequestListener(this.connection,  (byte)27);
            this.connection.execute(new ConnectionTask(this.connection, listener,  (byte)18), "fireOpenConnection");
         }
      }
   }
}

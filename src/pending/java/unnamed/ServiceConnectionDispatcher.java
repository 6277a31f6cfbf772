/*
 * Receives Android service-binding callbacks and logs each one with its component name when the
 * ServiceConnMgrImpl tag is loggable at INFO. The follow-up work is handed to the ServiceTaskQueue
 * as a task. A connect passes the binder on in a ServiceBinderTask. Disconnect, null binding and
 * binding death each send a ServiceTask with its own action byte: 1, 0 and 2.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public final class ServiceConnectionDispatcher implements ServiceConnection {
   public final ServiceTaskQueue connectionManager;

   public ServiceConnectionDispatcher(ServiceTaskQueue connectionManager) {
      super();
      this.connectionManager = connectionManager;
   }

   @Override
   public final void onServiceConnected(ComponentName componentName, IBinder service) {
      // Priority 4 is Log.INFO, the level used by Log.i, and the message is built only when that
      // level is enabled.
      if(Log.isLoggable("ServiceConnMgrImpl", 4)) {
         // String.valueOf turns a null component name into the text null instead of throwing.
         String name = String.valueOf(componentName);
         StringBuilder message = new StringBuilder();
         message.append("onServiceConnected: ");
         message.append(name);
         Log.i("ServiceConnMgrImpl", message.toString());
      }

      // The binder travels inside the task together with this dispatcher.
      ServiceBinderTask task = new ServiceBinderTask(this, service, (byte) 16);
      this.connectionManager.execute(task);
   }

   @Override
   public final void onServiceDisconnected(ComponentName componentName) {
      if(Log.isLoggable("ServiceConnMgrImpl", 4)) {
         String name = String.valueOf(componentName);
         StringBuilder message = new StringBuilder();
         message.append("onServiceDisconnected: ");
         message.append(name);
         Log.i("ServiceConnMgrImpl", message.toString());
      }

      ServiceTask task = new ServiceTask(this,  (byte) 1);
      this.connectionManager.execute(task);
   }

   /**
    * The platform calls this when the service's onBind returned null, so no onServiceConnected
    * follows.
    */
   @Override
   public final void onNullBinding(ComponentName componentName) {
      if(Log.isLoggable("ServiceConnMgrImpl", 4)) {
         String name = String.valueOf(componentName);
         StringBuilder message = new StringBuilder();
         message.append("onNullBinding: ");
         message.append(name);
         Log.i("ServiceConnMgrImpl", message.toString());
      }

      ServiceTask task = new ServiceTask(this,  (byte) 0);
      this.connectionManager.execute(task);
   }

   /**
    * The platform calls this when the binding will deliver no more connections.
    */
   @Override
   public final void onBindingDied(ComponentName componentName) {
      if(Log.isLoggable("ServiceConnMgrImpl", 4)) {
         String name = String.valueOf(componentName);
         StringBuilder message = new StringBuilder();
         message.append("onBindingDied: ");
         message.append(name);
         Log.i("ServiceConnMgrImpl", message.toString());
      }

      ServiceTask task = new ServiceTask(this,  (byte) 2);
      this.connectionManager.execute(task);
   }

}

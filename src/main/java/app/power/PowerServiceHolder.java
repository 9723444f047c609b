/*
 * At construction, looks up the binder registered as "cmx.power" through reflection on
 * android.os.ServiceManager and wraps it as an IPowerService. Any failure, such as a missing class
 * or method, leaves powerService null, and isPowerServiceAvailable then returns false.
 */
package app.power;

import android.os.IBinder;

import java.lang.reflect.Method;

import app.service.power.IPowerService;

public class PowerServiceHolder {
   public IPowerService powerService = null;

   public PowerServiceHolder() {
      super();

      try {
         // Look up the binder through the hidden ServiceManager API
         Class serviceManagerClass = Class.forName("android.os.ServiceManager");
         Method getServiceMethod = serviceManagerClass.getMethod("getService", String.class);
         Object binder = getServiceMethod.invoke(null, "cmx.power");
         this.powerService = IPowerService.Stub.asInterface((IBinder) binder);
      } catch (Throwable e) {
         e.printStackTrace();
         this.powerService = null;
      }

   }

   public IPowerService getPowerService() {
      return this.powerService;
   }

   public boolean isPowerServiceAvailable() {
      return this.powerService != null;
   }
}

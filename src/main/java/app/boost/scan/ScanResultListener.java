/*
 * Receives the clean engine's callbacks for the result page; only onError acts, and only when its
 * result object is a MemoryScanTask.
 */
package app.boost.scan;

import app.boost.clean.cache.ScanTask;
import app.boost.clean.engine.CleanEngine;
import app.boost.clean.scan.MemoryScanTask;
import clean.background.ProcessInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScanResultListener implements CleanEngine.EngineListener {

   private final WiFiBoostResultPage owner;

   public ScanResultListener(WiFiBoostResultPage owner){
      this.owner = owner;
   }

   @Override
   public void onError(int error, Object result) {
      ScanTask task;
      if (result != null && result instanceof MemoryScanTask) {
         task = (MemoryScanTask)result;
         // The boost service is started first, before any of the task's items are looked at.
         WiFiBoostResultPage.runStartBoostService(this.owner);
         List<ProcessInfo> items = new ArrayList();
         // Walks the task's items and keeps only processes that report themselves killable and are
         // not marked excluded; the items are cast to ProcessInfo, so any other item type throws
         // ClassCastException.
         Iterator iterator = task.getItems().iterator();

         while(iterator.hasNext()) {
            ProcessInfo item = (ProcessInfo)iterator.next();
            if (item.isKillable() && !item.excluded) {
               items.add(item);
            }
         }
      }

   }

   /**
    * onResult and onStart take no action.
    */
   @Override
   public void onResult(int error, Object result) {
   }

   @Override
   public void onStart(int error) {
   }
}

/*
 * Process-wide holder: onCreate publishes the instance and opens the database helper, which static
 * callers elsewhere rely on, and the bus is shared through a static field.
 */
package com.valreren.app.application;

import android.app.Application;

import com.squareup.otto.Bus;
import com.valreren.app.manager.*;
import com.valreren.app.model.AppEvent;

public class ValrerenApplication extends Application {

   public static Bus bus = new Bus();

   /**
    * Stays null until onCreate runs.
    */
   public static ValrerenApplication instance;

   DatabaseManager databaseManager;

   @Override
   public void onCreate() {
      super.onCreate();
      instance = this;
      databaseManager = new DatabaseManager(this);
   }

   public DatabaseManager getDatabaseManager() {
      return databaseManager;
   }

   public AgendaItemManager getAgendaItemManager() {
      return new AgendaItemManager();
   }

   public UserManager getUserManager() {
      return new UserManager();
   }

   public AppEvent getCurrentAppEvent() {
      // The first stored event counts as the current one; an empty table makes get(0) throw.
      return databaseManager.getRepository(AppEvent.class).dao.queryForAll().get(0);
   }
}

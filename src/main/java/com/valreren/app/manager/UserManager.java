/*
 * Reads every stored user and returns the first; with no user stored, get(0) throws.
 */
package com.valreren.app.manager;

import com.valreren.app.application.ValrerenApplication;
import com.valreren.app.model.User;

// The signed-in user: the one stored
public class UserManager {

   public User getUser() {
      return ValrerenApplication.instance.getDatabaseManager().getRepository(User.class).dao.queryForAll().get(0);
   }
}

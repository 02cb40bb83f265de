/*
 * Stored user whose attendee is a foreign row, loaded automatically when the user is read.
 */
package com.valreren.app.model;

import com.j256.ormlite.field.DatabaseField;

public class User extends Entity {

   @DatabaseField(foreign = true, foreignAutoRefresh = true)
   public Attendee attendee;

   public Attendee getAttendee() {
      return attendee;
   }
}

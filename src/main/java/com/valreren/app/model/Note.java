/*
 * Stored note linking an attendee to its text content.
 */
package com.valreren.app.model;

import com.j256.ormlite.field.DatabaseField;

public class Note extends Entity {

   @DatabaseField
   public String attendeeId, content;
}

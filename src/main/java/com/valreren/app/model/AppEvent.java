/*
 * Stored event whose one flag tells whether notes are enabled.
 */
package com.valreren.app.model;

import com.j256.ormlite.field.DatabaseField;

public class AppEvent extends Entity {

   @DatabaseField
   public boolean notesActive;
}

/*
 * Shared base for stored rows: string primary key, event and agenda item ids and a name, which
 * toString returns as display text, null if unset.
 */
package com.valreren.app.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Entity implements Serializable {

   @DatabaseField(id = true)
   public String id;

   @DatabaseField
   public String appEventId, agendaItemId, name;

   public String getId() {
      return id;
   }

   @Override
   public String toString() {
      return name;
   }
}

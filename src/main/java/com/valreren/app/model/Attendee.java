/*
 * Stored attendee whose ratings, keyed by agenda item id, are serialized into one column.
 */
package com.valreren.app.model;

import com.j256.ormlite.field.*;

import java.util.HashMap;

public class Attendee extends Entity {

   @DatabaseField(dataType = DataType.SERIALIZABLE)
   public HashMap<String, Rating> ratings = new HashMap<>();
}

/*
 * Serializable name and URL pair stored inside an agenda item.
 */
package com.valreren.app.model;

import java.io.Serializable;

public class VotingTrack implements Serializable {

   public String name, url;

   public String getName() {
      return name;
   }

   public String getUrl() {
      return url;
   }
}

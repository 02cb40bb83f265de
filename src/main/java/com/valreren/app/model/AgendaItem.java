/*
 * Stored agenda entry: plain fields are columns, while the id lists and the voting track are
 * Java-serialized into single columns and read and written whole.
 */
package com.valreren.app.model;

import com.j256.ormlite.field.*;

import java.util.*;

public class AgendaItem extends Entity {

   @DatabaseField
   public String title, description, url;

   @DatabaseField
   public Date dateFrom, dateTo, questionsDateFrom;

   /**
    * Boxed, so each may be null as well as true or false.
    */
   @DatabaseField
   public Boolean hasRatings, hasQuestions;

   /**
    * Start empty, so callers can add ids without a null check.
    */
   @DatabaseField(dataType = DataType.SERIALIZABLE)
   public ArrayList<String> speakersIds = new ArrayList<>(), mapsIds = new ArrayList<>(), documentsIds = new ArrayList<>();

   @DatabaseField(dataType = DataType.SERIALIZABLE)
   public VotingTrack votingTrack;

   public ArrayList<String> getSpeakersIds() {
      return speakersIds;
   }

   public ArrayList<String> getMapsIds() {
      return mapsIds;
   }

   public ArrayList<String> getDocumentsIds() {
      return documentsIds;
   }

   public VotingTrack getVotingTrack() {
      return votingTrack;
   }
}

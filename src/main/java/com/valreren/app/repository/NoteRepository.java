/*
 * Finds the first note of one attendee on one agenda item, reaching the database through the
 * application behind the given context; it gives null when nothing matches.
 */
package com.valreren.app.repository;

import android.content.Context;

import com.valreren.app.application.ValrerenApplication;
import com.valreren.app.model.Note;

import java.sql.SQLException;

public class NoteRepository {

   public static Note findFirstNote(Context context, String attendeeId, String agendaItemId) throws SQLException {
      return ((ValrerenApplication) context.getApplicationContext()).getDatabaseManager().getRepository(Note.class).dao
         .queryBuilder().where().eq("attendeeId", attendeeId).and().eq("agendaItemId", agendaItemId).queryForFirst();
   }
}

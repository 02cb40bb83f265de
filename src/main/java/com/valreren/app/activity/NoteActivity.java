/*
 * Shows one stored note as plain text; callers build the launching intent with generateIntent,
 * which sets the "id" extra this screen reads.
 */
package com.valreren.app.activity;

import android.content.*;
import android.os.Bundle;
import android.widget.TextView;

import com.valreren.app.activity.base.ValrerenActionBarActivity;
import com.valreren.app.application.ValrerenApplication;
import com.valreren.app.model.Note;

public class NoteActivity extends ValrerenActionBarActivity {

   public static Intent generateIntent(Context context, String noteId) {
      return new Intent(context, NoteActivity.class).putExtra("id", noteId);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The note is read on the main thread by primary key; an unknown id gives null, and the next
      // line's content access then throws.
      Note note = ValrerenApplication.instance.getDatabaseManager().getRepository(Note.class).findOneById(getIntent().getStringExtra("id"));
      TextView content = new TextView(this);
      content.setText(note.content);
      setContentView(content);
   }
}

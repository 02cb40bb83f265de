/*
 * Titles the screen with the agenda item passed as a serialized extra; if that extra is missing,
 * reading its title throws a NullPointerException.
 */
package com.valreren.app.activity;

import android.os.Bundle;

import com.valreren.app.activity.base.ValrerenActionBarActivity;
import com.valreren.app.model.AgendaItem;

public class AgendaQuestionsActivity extends ValrerenActionBarActivity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setTitle(((AgendaItem) getIntent().getSerializableExtra("com.valreren.app.activity.AgendaQuestionsActivity.ARG_AGENDA_ITEM")).title);
   }
}

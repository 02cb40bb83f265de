/*
 * Hosts the agenda detail fragment as the whole screen, handing it the launching intent's extras
 * as its arguments, where it reads the item id.
 */
package com.valreren.app.activity;

import android.os.Bundle;

import com.valreren.app.activity.base.ValrerenActionBarActivity;
import com.valreren.app.fragment.AgendaDetailFragment;

// The start: shows the agenda item of the "id" extra
public class AgendaDetailActivity extends ValrerenActionBarActivity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      getSupportFragmentManager().beginTransaction()
         .replace(android.R.id.content, AgendaDetailFragment.class, getIntent().getExtras()).commit();
   }
}

/*
 * Base for detail screens: subclasses supply the section type and title, and use the helpers to
 * fill list widgets. Every populate method ends in populateList, which adds one text row per item.
 * The item id comes from the "id" argument, while the notes flag, the user's attendee and the
 * comments are read from the database through the application singleton.
 */
package com.valreren.app.fragment;

import android.view.*;
import android.widget.*;

import androidx.fragment.app.*;

import com.valreren.app.R;
import com.valreren.app.application.ValrerenApplication;
import com.valreren.app.model.*;

import java.util.List;

public abstract class ValrerenDetailFragment extends Fragment {

   /**
    * Read when the fragment is constructed, so the application must already have run onCreate.
    */
   protected ValrerenApplication valrerenContext = ValrerenApplication.instance;

   protected abstract String getSectionType();

   protected abstract String getObjectTitle();

   protected String getObjectId() {
      // Throws if the fragment was given no arguments.
      return getArguments().getString("id");
   }

   protected boolean notesActive() {
      return valrerenContext.getCurrentAppEvent().notesActive;
   }

   protected Attendee getUserAttendee() {
      return valrerenContext.getUserManager().getUser().getAttendee();
   }

   /**
    * The activity and container are not used; only the widget, list and flag matter.
    */
   protected void populateSpeakers(FragmentActivity activity, View widget, ViewGroup container, List<?> list, boolean hideEmpty) {
      populateList(widget, list, hideEmpty);
   }

   protected void populateMaps(FragmentActivity activity, View widget, ViewGroup container, List<?> list, boolean hideEmpty) {
      populateList(widget, list, hideEmpty);
   }

   protected void populateDocuments(FragmentActivity activity, View widget, ViewGroup container, List<?> list, boolean hideEmpty) {
      populateList(widget, list, hideEmpty);
   }

   protected void populateSurveys(FragmentActivity activity, View widget, ViewGroup container, List<?> list, boolean hideEmpty) {
      populateList(widget, list, hideEmpty);
   }

   protected void populateComments(View view, LayoutInflater inflater, AgendaItem item) {
      // Selects comments of the item's event whose agendaItemId equals the item's id.
      populateList(view.findViewById(R.id.widget_comments), valrerenContext.getDatabaseManager().getRepository(Comment.class)
         .findByAgendaItemId(item.appEventId, item.id), true);
   }

   protected void populateTags(View view, List<?> tags) {
      populateList(view.findViewById(R.id.widget_tags), tags, true);
   }

   // A row with the text of each item; hideEmpty hides an empty list.
   private void populateList(View widget, List<?> list, boolean hideEmpty) {
      // The widget must be a ViewGroup; rows are appended to whatever it already holds.
      widget.setVisibility(hideEmpty && list.isEmpty() ? View.GONE : View.VISIBLE);
      for (Object item : list) {
         TextView row = new TextView(getContext());
         // Entity.toString returns the name, so stored entities show their names; a null name
         // shows as an empty row.
         row.setText(item.toString());
         ((ViewGroup) widget).addView(row);
      }
   }
}

/*
 * Shows the detail screen for one agenda item, loaded from the database by the fragment's object
 * id in onCreateView. It fills the header, date, hours, description, tags and the related speaker,
 * map, document, survey, voting-track, URL, comment and question widgets. The rating bar is set up
 * by updateStars, which runs on every onResume and again when the event bus delivers a
 * CreateRatingEvent to the inner Listener. That listener is registered in onResume and
 * unregistered in onStop, and onResume also refreshes the note preview. agendaItem is assigned
 * only in onCreateView, so getObjectTitle, updateStars and the click handlers rely on that call
 * having run first.
 */
package com.valreren.app.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.valreren.app.R;
import com.valreren.app.activity.AgendaQuestionsActivity;
import com.valreren.app.activity.NoteActivity;
import com.valreren.app.activity.VotingTrackActivity;
import com.valreren.app.activity.base.ValrerenActionBarActivity;
import com.valreren.app.application.ValrerenApplication;
import com.valreren.app.event.CreateRatingEvent;
import com.valreren.app.helper.ColorFaker;
import com.valreren.app.helper.DateHelper;
import com.valreren.app.manager.AgendaItemManager;
import com.valreren.app.model.AgendaItem;
import com.valreren.app.model.AppEvent;
import com.valreren.app.model.Attendee;
import com.valreren.app.model.Note;
import com.valreren.app.model.Survey;
import com.valreren.app.model.VotingTrack;
import com.valreren.app.repository.NoteRepository;
import com.valreren.app.repository.Tag2EntityBaseRepository;
import com.valreren.app.utils.PartUtil;
import com.valreren.app.utils.Tools;
import com.valreren.app.utils.UITools;
import com.squareup.otto.Subscribe;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("unused")
public class AgendaDetailFragment extends ValrerenDetailFragment {

   /**
    * Field initializers run after the superclass constructor, so valrerenContext must already be
    * set by then; the manager is fetched once per fragment instance.
    */
   AgendaItemManager agendaItemManager = valrerenContext.getAgendaItemManager();

   /**
    * Bound in onCreateView and read by updateStars, which can run later from onResume, the bus
    * listener or the cancel button of the rating dialog.
    */
   RatingBar ratingBar;

   AgendaItem agendaItem;

   ImageView hourFromToIcon;
   ImageView dateIcon;

   View headerPart;

   View ratingWidget;

   /**
    * A single instance is kept so that register in onResume and unregister in onStop act on the
    * same subscriber object.
    */
   Listener listener = new Listener();

   @Override
   protected String getSectionType() {
      return "agenda";
   }

   @Override
   protected String getObjectTitle() {
      return agendaItem.title;
   }

   public class Listener {

      @SuppressWarnings("unused")
      @Subscribe
      public void onCreateRatingEvent(CreateRatingEvent createRatingEvent) {
         // Rebuilds the rating bar from the attendee's stored ratings, so an item that has just
         // been rated can switch to read-only display.
         updateStars();
         UITools.alertUser(
            getActivity(),
            getString(R.string.rating_send_success),
            Boolean.TRUE,
            null,
            null
         );
      }
   }

   @Override
   public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_detail_agenda, container, false);

      // The item is used below without a null check, so the object id must refer to an existing
      // agenda row.
      agendaItem = valrerenContext.getDatabaseManager().getAgendaRepository().findOneById(getObjectId());

      getActivity().setTitle(agendaItem.title);

      ratingBar = view.findViewById(R.id.rating);
      ratingWidget = view.findViewById(R.id.widget_rate);

      // hasRatings is a boxed Boolean; both null and false hide the rating widget, and only an
      // explicit true keeps it visible.
      if (!(agendaItem.hasRatings != null && agendaItem.hasRatings)) {
         ratingWidget.setVisibility(View.GONE);
      }

      headerPart = view.findViewById(R.id.headerPart);
      PartUtil.populatePartDetailHeaderType2(headerPart, agendaItem.title, null);

      dateIcon = view.findViewById(R.id.dateIcon);
      hourFromToIcon = view.findViewById(R.id.hourFromToIcon);

      // Both schedule icons get the same tint so the date and hour rows look alike.
      int color = getResources().getColor(R.color.default_icon_color_2);
      Tools.applyColor(dateIcon, color);
      Tools.applyColor(hourFromToIcon, color);

      TextView date = view.findViewById(R.id.date);
      date.setText(DateHelper.formatDate(getActivity(), agendaItem.dateFrom, DateUtils.FORMAT_SHOW_DATE, true));

      TextView hourFromTo = view.findViewById(R.id.hourFromTo);
      hourFromTo.setText(agendaItemManager.getHoursRange(agendaItem));

      TextView description = view.findViewById(R.id.description);
      Tools.populateFromHTML(description, agendaItem.description);

      AppEvent appEvent = valrerenContext.getCurrentAppEvent();

      // Related speakers are resolved by id within the current app event; the same lookup pattern
      // is used for maps and documents below.
      ArrayList speakers = valrerenContext.getDatabaseManager().getSpeakerRepository().findByIds(
         appEvent.id,
         agendaItem.getSpeakersIds(),
         null
      );

      View widgetSpeakers = view.findViewById(R.id.widget_speakers);
      populateSpeakers(getActivity(), widgetSpeakers, container, speakers, true);

      ArrayList maps = valrerenContext.getDatabaseManager().getMapRepository().findByIds(
         appEvent.id,
         agendaItem.getMapsIds(),
         null
      );

      View widgetMaps = view.findViewById(R.id.widget_maps);
      populateMaps(getActivity(), widgetMaps, container, maps, true);

      VotingTrack votingTrack = agendaItem.getVotingTrack();

      View widgetVotingTrack = view.findViewById(R.id.widget_voting_track);
      populateVotingTrack(getActivity(), widgetVotingTrack, container, votingTrack);

      ArrayList documents = valrerenContext.getDatabaseManager().getDocumentRepository().findByIds(
         appEvent.id,
         agendaItem.getDocumentsIds(),
         null
      );

      View widgetDocuments = view.findViewById(R.id.widget_documents);
      populateDocuments(getActivity(), widgetDocuments, container, documents, true);

      View widgetUrl = view.findViewById(R.id.widget_url);
      populateUrl(getActivity(), widgetUrl, container, agendaItem.url);

      // Comments are filled by an inherited helper that takes the whole root view and the inflater
      // rather than a single widget.
      populateComments(view,inflater,agendaItem);

      View widgetSurveys = view.findViewById(R.id.widget_surveys);
      ArrayList<Survey> surveys = valrerenContext.getDatabaseManager().getSurveyRepository().findByAgendaItemId(appEvent.id, agendaItem.id);
      populateSurveys(getActivity(), widgetSurveys, container, surveys, true);

      Tag2EntityBaseRepository tag2AgendaItemRepository = valrerenContext.getDatabaseManager().getTag2AgendaItemRepository();

      // Tags are looked up with the item's own appEventId, unlike the other lookups, which use the
      // current app event's id.
      populateTags(view, tag2AgendaItemRepository.getTags(agendaItem.appEventId,agendaItem.getId()));

      View agendaQuestionsWidget = view.findViewById(R.id.widget_agenda_questions);

      // When questions are enabled, the widget is turned into a single tinted entry with no
      // subtitle; otherwise it is hidden completely.
      if (agendaItem.hasQuestions)
      {
         ImageView icon = agendaQuestionsWidget.findViewById(R.id.photoList);
         icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_item_dashboard_speaker));

         Tools.applyColor(icon, Color.parseColor(ColorFaker.dashBoardMenuItemColor()));

         TextView name = agendaQuestionsWidget.findViewById(R.id.name);
         name.setText(getResources().getString(R.string.ask_to_the_speaker));

         TextView subtitle = agendaQuestionsWidget.findViewById(R.id.title);
         subtitle.setVisibility(View.GONE);

         agendaQuestionsWidget.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("StringFormatMatches")
            @Override
            public void onClick(View v) {

               // Checks run in order: no connection gives an error, then a question window that
               // opens in the future gives an "opens on" message, and only then is the questions
               // screen launched. For example, if questionsDateFrom is tomorrow, compareTo returns
               // a positive value and the date is shown as dd/MM/yyyy.
               if (!Tools.existConnection(getActivity()))
               {
                  UITools.alertUser(
                    getActivity(),
                          getString(R.string.error_no_connection),
                          true,
                          null,
                          null
                  );
               } else if (agendaItem.questionsDateFrom.compareTo(new Date()) > 0){

                  // Questions are not open yet: tell the user when they open
                  UITools.alertUser(
                          getActivity(),
                          String.format(getString(R.string.ask_to_the_speaker_pending_open),DateHelper.formatDate(getActivity(),agendaItem.questionsDateFrom,"dd/MM/yyyy",true)),
                          Boolean.TRUE,
                          new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                              
                             }
                          },
                          null,
                          getString(R.string.ok)
                  );

               } else {
                  Intent in = new Intent(getActivity(), AgendaQuestionsActivity.class);
                  // The whole AgendaItem is put into the intent as an extra, so the model must be
                  // Serializable or Parcelable for putExtra to accept it.
                  in.putExtra("com.valreren.app.activity.AgendaQuestionsActivity.ARG_AGENDA_ITEM", agendaItem);
                  startActivity(in);
               }
            }
         });

      } else {
         agendaQuestionsWidget.setVisibility(View.GONE);
      }

      return view;
   }

   /**
    * The label and a single clickable row are added only when url is non-null; with a null url the
    * widget keeps whatever visibility its layout declares.
    */
   @SuppressWarnings("unused")
   private void populateUrl(FragmentActivity activity, View view, ViewGroup container, final String url) {
      LayoutInflater inflater = LayoutInflater.from(activity);

      final View id_url_label = view.findViewById(R.id.detail_url_label);

      if (url != null) {

         id_url_label.setVisibility(View.VISIBLE);

         LinearLayout items = view.findViewById(R.id.url_items);

         View item = inflater.inflate(R.layout.part_detail_list_item_type_4, container, false);

         TextView url_link = item.findViewById(R.id.title);

         url_link.setText(url);
         url_link.setOnClickListener(
            new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  // A url that no app can open is ignored.
                  Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                  try {
                     startActivity(browserIntent);
                  } catch (ActivityNotFoundException e) {
                  }
               }
            }
         );
         items.addView(item);
      }
   }

   /**
    * Works like populateUrl but for one voting track: its row shows the track name with a fixed
    * tinted icon, and nothing is added when votingTrack is null.
    */
   private void populateVotingTrack(final FragmentActivity activity, View view, ViewGroup container, final VotingTrack votingTrack) {
      LayoutInflater inflater = LayoutInflater.from(activity);

      final View id_voting_track_label = view.findViewById(R.id.detail_voting_track);

      if (votingTrack != null) {

         id_voting_track_label.setVisibility(View.VISIBLE);

         LinearLayout items = view.findViewById(R.id.voting_track_items);

         View item = inflater.inflate(R.layout.part_detail_list_item_type_1, container, false);
         TextView name = item.findViewById(R.id.title);
         name.setText(votingTrack.getName());

         TextView subtitle = item.findViewById(R.id.subtitle);
         subtitle.setVisibility(View.GONE);

         ImageView icon = item.findViewById(R.id.image);
         icon.setImageResource(R.drawable.voting_track_type_default);
         Tools.applyColor(icon, Color.parseColor(ColorFaker.dashBoardMenuItemColor()));

         item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The track is opened through its URL alone. The extra keys are literal strings, so
               // they must match exactly what the receiving activities read.
               Intent intent = new Intent(activity, VotingTrackActivity.class);

               intent.putExtra("com.valreren.app.activity.base.WebActivity.URL",votingTrack.getUrl());
               intent.putExtra("com.valreren.app.activity.base.ValrerenDrawerActivity,ACTIVE_DRAWER",false);

               activity.startActivity(intent);

            }
         });

         items.addView(item);
      }
   }

   /**
    * Starts every call from progress 0. An attendee who already rated this item sees the stored
    * value read-only; otherwise a listener asks for confirmation before sending a new rating. With
    * no attendee, the bar is only reset.
    */
   private void updateStars() {

      Attendee attendee = valrerenContext.getUserManager().getUser().getAttendee();

      ratingBar.setProgress(0);

      if (attendee != null) {
         // Already rated: show the stored rating read-only
         if (attendee.ratings.containsKey(agendaItem.id)) {
            ratingBar.setIsIndicator(true);
            // The stored rating value is cast to int before it is used as progress, so any
            // fractional part is dropped.
            ratingBar.setProgress((int) attendee.ratings.get(agendaItem.id).value);
            ratingBar.setOnRatingBarChangeListener(null);
         } else {
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
               @Override
               public void onRatingChanged(RatingBar ratingBar, final float rating, boolean fromUser) {

                  // The fromUser check stops programmatic changes, such as the reset to 0 above,
                  // from opening the confirmation dialog.
                  if (fromUser) {
                     UITools.alertUser(
                             getActivity(),
                             getString(R.string.send_rating),
                             Boolean.TRUE,
                             new DialogInterface.OnClickListener() {
                                // Confirming sends the chosen rating through the hosting
                                // activity's apiTaskFragment. The cast requires the host to be a
                                // ValrerenActionBarActivity, and the result comes back later as
                                // the CreateRatingEvent handled by Listener.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                  ((ValrerenActionBarActivity)getActivity()).apiTaskFragment.createRating(valrerenContext.getCurrentAppEvent(),agendaItem,rating);
                                }
                             },
                             new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                   // Cancelling re-runs updateStars, which resets the bar to 0 and
                                   // installs a fresh change listener, so the unconfirmed stars
                                   // disappear.
                                   updateStars();
                                }
                             }
                     );

                  }
               }
            });
         }
      }
   }

   @Override
   public void onResume() {
      super.onResume();

      // Registering here and unregistering in onStop means rating results are delivered only while
      // the fragment is between these two callbacks.
      ValrerenApplication.bus.register(listener);

      updateStars();

      View view = getView();

      // The note preview is refreshed on each resume, so a note added or edited in NoteActivity
      // appears when the user comes back.
      if (notesActive() && view != null) {
         try {
            final TextView notePreview = view.findViewById(R.id.note_preview);

            // Only the first note of the current attendee for this object is previewed. A
            // SQLException is logged and leaves the preview unchanged.
            final Note note = NoteRepository.findFirstNote(getContext(), getUserAttendee().id, getObjectId());

            // getView is checked again because the click handler set below needs the fragment to
            // still have its view.
            if (note != null && getView() != null) {
               notePreview.setVisibility(TextView.VISIBLE);
               notePreview.setText(note.content);
               notePreview.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                     startActivity(NoteActivity.generateIntent(getActivity(), note.id));
                  }
               });
            } else {
               notePreview.setVisibility(TextView.GONE);
            }
         } catch (SQLException e) {
            e.printStackTrace();
         }
      }
   }

   @Override
   public void onStop() {
      super.onStop();

      // Balances the register call in onResume so the bus does not keep delivering events to this
      // fragment after it stops.
      ValrerenApplication.bus.unregister(listener);
   }
}

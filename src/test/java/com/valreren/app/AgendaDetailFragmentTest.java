/*
 * Robolectric tests for the agenda detail screen: each test seeds entities in memory, open writes
 * them to the database and launches the screen for item "a1", and assertions then read visible
 * text, started intents and dialogs. The rating test posts to a local HTTP server on port 8089 and
 * checks the requests it records.
 */
package com.valreren.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.squareup.otto.Bus;
import com.sun.net.httpserver.HttpServer;
import com.valreren.app.activity.*;
import com.valreren.app.application.ValrerenApplication;
import com.valreren.app.model.*;
import com.valreren.app.model.Map;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.*;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AgendaDetailFragmentTest {

   /**
    * Robolectric creates the application before each test, so the static instance is already set
    * here.
    */
   ValrerenApplication app = ValrerenApplication.instance;
   AgendaItem item = new AgendaItem();
   /**
    * Entities reach the database only when open runs, so a test can still change them after
    * seeding.
    */
   ArrayList<Entity> stored = new ArrayList<>();
   Activity activity;

   // Stored when the screen opens
   <T extends Entity> T save(T entity, String name) {
      // The name doubles as the id, so the ids used in lists and intents are these names.
      entity.id = entity.name = name;
      entity.appEventId = "e1";
      entity.agendaItemId = "a1";
      stored.add(entity);
      return entity;
   }

   @Before
   public void seed() {
      // A fresh bus per test keeps subscribers from earlier tests from receiving events.
      ValrerenApplication.bus = new Bus();
      save(new AppEvent(), "e1").notesActive = true;
      save(new User(), "u1").attendee = save(new Attendee(), "at1");
      save(new Speaker(), "Sara");
      save(new Speaker(), "Sam");
      // This speaker belongs to another event, so the event-scoped lookup must leave it out.
      save(new Speaker(), "Foreign").appEventId = "e2";
      save(new Map(), "Hall");
      save(new Document(), "Slides");
      save(new Survey(), "Poll");
      save(new Comment(), "Good");
      save(new Tag(), "Android");
      item.title = "Keynote";
      item.description = "<b>Opening</b> talk";
      item.url = "http://k.org";
      // Date's old constructor counts years from 1900 and months from zero; questions open at the
      // start time, so by default a click goes straight to the questions screen.
      item.dateFrom = item.questionsDateFrom = new Date(126, 2, 14, 10, 0);
      item.dateTo = new Date(126, 2, 14, 11, 30);
      item.hasRatings = item.hasQuestions = true;
      item.speakersIds.addAll(Arrays.asList("Sara", "Sam", "Foreign"));
      item.mapsIds.add("Hall");
      item.documentsIds.add("Slides");
      item.votingTrack = new VotingTrack();
      item.votingTrack.name = "Best talk";
      item.votingTrack.url = "http://v.org";
      save(item, "a1");
   }

   @SuppressWarnings("unchecked")
   <T extends View> T open(int id) {
      for (Entity entity : stored) {
         // createOrUpdate lets open run twice in one test without duplicate-key errors; the cast
         // picks each entity's own table.
         app.getDatabaseManager().getRepository((Class<Entity>) entity.getClass()).dao.createOrUpdate(entity);
      }
      Intent intent = new Intent(app, AgendaDetailActivity.class).putExtra("id", "a1");
      // setup drives create, start and resume, so the fragment's views exist when the lookup runs.
      activity = Robolectric.buildActivity(AgendaDetailActivity.class, intent).setup().get();
      return activity.findViewById(id);
   }

   <T extends Activity> T started(Class<T> type) {
      // Takes the most recently started intent, checks its target class, then launches that screen
      // for real.
      Intent intent = shadowOf(activity).getNextStartedActivity();
      assertEquals(type.getName(), intent.getComponent().getClassName());
      return Robolectric.buildActivity(type, intent).setup().get();
   }

   /**
    * A button of 0 only reads the latest dialog; otherwise the button is clicked and the main
    * looper drained so its handler runs.
    */
   static String alert(int button) {
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      if (button != 0) {
         dialog.getButton(button).performClick();
         shadowOf(Looper.getMainLooper()).idle();
      }
      return shadowOf(dialog).getMessage().toString();
   }

   static String texts(View view) {
      // Collects, depth first, the text of every shown TextView, each followed by "|"; a hidden
      // view and its children add nothing. A shown layout holding text views "A" and "B" gives
      // "A|B|".
      String texts = !view.isShown() ? "" : view instanceof TextView ? ((TextView) view).getText() + "|" : "";
      for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
         texts += texts(((ViewGroup) view).getChildAt(i));
      }
      return texts;
   }

   @Test
   public void showsTheAgendaItem() {
      // A null hasRatings must hide the rating widget just as false would.
      item.hasRatings = null;
      item.hasQuestions = false;
      // Expected order: title, date, hour range, description with its HTML rendered, speakers in
      // name order without the other event's one, then map, voting track, document, link, comment,
      // survey and tag.
      assertEquals("Keynote|March 14, 2026|10:00 - 11:30|Opening talk|Sam|Sara|Hall|Voting track|Best talk|"
         + "Slides|Link|http://k.org|Good|Poll|Android|", texts(open(android.R.id.content)));
      assertEquals("Keynote", activity.getTitle());
      assertFalse(activity.findViewById(R.id.widget_rate).isShown());
   }

   @Test
   public void sendsTheRatingOnlyWhenConfirmed() throws Exception {
      HttpServer api = ApiServer.start(8089);
      RatingBar bar = open(R.id.rating);
      assertTrue(bar.isShown());
      bar.setRating(3);
      // Calls the listener with fromUser true, as a touch would.
      bar.getOnRatingBarChangeListener().onRatingChanged(bar, 3, true);
      // Declining must reset the bar to zero.
      assertEquals("Send rating?", alert(AlertDialog.BUTTON_NEGATIVE));
      assertEquals(0, bar.getProgress());
      bar.getOnRatingBarChangeListener().onRatingChanged(bar, 4, true);
      alert(AlertDialog.BUTTON_POSITIVE);
      // Polls up to 100 times, 50 ms apart, about five seconds, draining the main looper so the
      // main-thread part of the request can run, until the bar turns into an indicator.
      for (int i = 0; i < 100 && !bar.isIndicator(); i++) {
         Thread.sleep(50);
         shadowOf(Looper.getMainLooper()).idle();
      }
      api.stop(0);
      // Exactly one request arrived, for event e1, item a1 and attendee at1, with the float 4 sent
      // as 4.0.
      assertEquals(Arrays.asList("e1/a1/at1=4.0"), ApiServer.ratings);
      assertTrue(bar.isIndicator() && bar.getProgress() == 4);
      assertEquals("Rating sent", alert(0));
   }

   @Test
   public void asksTheSpeakerOnlyOnlineAndOnceQuestionsOpen() {
      View widget = open(R.id.widget_agenda_questions);
      assertTrue(widget.isShown());
      widget.performClick();
      assertEquals("Keynote", started(AgendaQuestionsActivity.class).getTitle());
      // A year offset of 199 moves the questions start far into the future.
      item.questionsDateFrom = new Date(199, 0, 2);
      // Reopening writes the changed item and launches a new screen.
      widget = open(R.id.widget_agenda_questions);
      widget.performClick();
      assertEquals("Questions open on 02/01/2099", alert(0));
      // With no active network, Tools.existConnection returns false, so the same click must now
      // show the no-connection message.
      shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
      widget.performClick();
      assertEquals("No connection", alert(0));
   }

   @Test
   public void opensTheItemUrlInABrowser() {
      View link = ((ViewGroup) open(R.id.url_items)).getChildAt(0);
      link.performClick();
      Intent intent = shadowOf(activity).getNextStartedActivity();
      // Compares action and data in one string: the view action followed by the item's URL.
      assertEquals(Intent.ACTION_VIEW + item.url, intent.getAction() + intent.getData());
      // With activity checking on, a start that no activity resolves throws, so the second click
      // passes only if the screen copes with that without throwing.
      shadowOf(app).checkActivities(true);
      link.performClick();
   }

   @Test
   public void opensTheVotingTrack() {
      ((ViewGroup) open(R.id.voting_track_items)).getChildAt(0).performClick();
      // The web view is the first child of the content frame, put there by WebActivity's
      // setContentView.
      WebView web = (WebView) ((ViewGroup) started(VotingTrackActivity.class).findViewById(android.R.id.content)).getChildAt(0);
      assertEquals(item.votingTrack.url, shadowOf(web).getLastLoadedUrl());
   }

   @Test
   public void previewsTheAttendeesNoteAndOpensIt() {
      // Saved before open, so it is stored under event e1 and item a1 like the others.
      Note note = save(new Note(), "n1");
      note.attendeeId = "at1";
      note.content = "Bring slides";
      open(R.id.note_preview).performClick();
      assertEquals(note.content + "|", texts(activity.findViewById(R.id.note_preview)));
      // The note screen must show the same content in its single text view.
      assertEquals(note.content + "|", texts(started(NoteActivity.class).findViewById(android.R.id.content)));
   }
}

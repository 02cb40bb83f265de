/*
 * Sends a rating to the event API off the main thread; on a 201 reply the returned value is stored
 * in the user's attendee ratings under the item id, saved, and announced on the bus from the main
 * thread.
 */
package com.valreren.app.fragment;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.valreren.app.R;
import com.valreren.app.application.ValrerenApplication;
import com.valreren.app.event.CreateRatingEvent;
import com.valreren.app.model.*;

import org.json.JSONObject;

import java.net.*;
import java.util.Scanner;

public class ApiTaskFragment extends Fragment {

   public void createRating(AppEvent appEvent, AgendaItem agendaItem, float value) {
      ValrerenApplication application = ValrerenApplication.instance;
      Attendee attendee = application.getUserManager().getUser().getAttendee();
      // Built on the caller's thread; a float 4 prints as "value=4.0".
      String body = "agendaItemId=" + Uri.encode(agendaItem.id) + "&attendeeId=" + Uri.encode(attendee.id) + "&value=" + value;
      new Thread(() -> {
         try {
            HttpURLConnection connection = (HttpURLConnection) new URL(application.getString(R.string.api_url) + "events/" + Uri.encode(appEvent.id) + "/ratings").openConnection();
            // With output enabled, writing the body sends a POST.
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes());
            if (connection.getResponseCode() == 201) {
               Rating rating = new Rating();
               // Only the first reply line is parsed, and only its "value" field is kept.
               rating.value = (float) new JSONObject(new Scanner(connection.getInputStream()).nextLine()).getDouble("value");
               // Otto's default bus accepts posts only on the main thread; requireActivity throws
               // once the fragment is detached, which ends in the catch below.
               requireActivity().runOnUiThread(() -> {
                  attendee.ratings.put(agendaItem.id, rating);
                  application.getDatabaseManager().getRepository(Attendee.class).dao.update(attendee);
                  ValrerenApplication.bus.post(new CreateRatingEvent());
               });
            }
         } catch (Exception e) {
            // Network, status and parse failures only print a stack trace; the caller gets no
            // signal.
            e.printStackTrace();
         }
      }).start();
   }
}

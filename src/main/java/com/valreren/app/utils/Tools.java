/*
 * View helpers for tinting an icon, rendering HTML into a text view, and checking for a network
 * connection.
 */
package com.valreren.app.utils;

import android.content.Context;
import android.net.*;
import android.text.Html;
import android.widget.*;

public class Tools {

   public static void applyColor(ImageView icon, int color) {
      icon.setColorFilter(color);
   }

   public static void populateFromHTML(TextView view, String html) {
      // Legacy mode renders "<b>Opening</b> talk" as "Opening talk", with the first word in bold.
      view.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
   }

   public static boolean existConnection(Context context) {
      NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
      // False both when there is no active network and when one exists but is not connected.
      return network != null && network.isConnected();
   }
}

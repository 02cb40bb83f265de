/*
 * Sets a header text view to the title, adding the subtitle on a second line when it is not null.
 */
package com.valreren.app.utils;

import android.view.View;
import android.widget.TextView;

public class PartUtil {

   public static void populatePartDetailHeaderType2(View part, String title, String subtitle) {
      ((TextView) part).setText(subtitle == null ? title : title + "\n" + subtitle);
   }
}

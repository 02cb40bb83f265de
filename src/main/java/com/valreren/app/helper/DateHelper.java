/*
 * Formats a date by pattern or by Android DateUtils flags, then optionally upper-cases the first
 * character.
 */
package com.valreren.app.helper;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {

   public static String formatDate(Context context, Date date, String pattern, boolean capitalize) {
      // SimpleDateFormat uses the default locale and time zone.
      return capitalize(new SimpleDateFormat(pattern).format(date), capitalize);
   }

   public static String formatDate(Context context, Date date, int flags, boolean capitalize) {
      return capitalize(DateUtils.formatDateTime(context, date.getTime(), flags), capitalize);
   }

   static String capitalize(String text, boolean capitalize) {
      // Only the first character changes, so "march" becomes "March"; an empty string throws.
      return capitalize ? text.substring(0, 1).toUpperCase() + text.substring(1) : text;
   }
}

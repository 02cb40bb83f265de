package com.valreren.app.helper;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {

   public static String formatDate(Context context, Date date, String pattern, boolean capitalize) {
      return new SimpleDateFormat(pattern).format(date);
   }

   public static String formatDate2(Context context, Date date, int flags, boolean capitalize) {
      return DateUtils.formatDateTime(context, date.getTime(), flags);
   }
}

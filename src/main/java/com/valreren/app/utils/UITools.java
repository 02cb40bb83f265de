/*
 * Shows a message dialog with an OK button, and a Cancel button only when a cancel listener is
 * given.
 */
package com.valreren.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

import com.valreren.app.R;

public class UITools {

   public static void alertUser(Context context, String message, boolean cancelable, OnClickListener ok, OnClickListener cancel) {
      // Labels the positive button with the app's own ok string.
      alertUser(context, message, cancelable, ok, cancel, context.getString(R.string.ok));
   }

   public static void alertUser(Context context, String message, boolean cancelable, OnClickListener ok, OnClickListener cancel, String okText) {
      // A null negative label leaves the Cancel button out; the dialog is shown at once.
      new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable).setPositiveButton(okText, ok)
         .setNegativeButton(cancel == null ? null : context.getString(android.R.string.cancel), cancel).show();
   }
}

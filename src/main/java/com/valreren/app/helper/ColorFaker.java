/*
 * Gives one fixed hex color string for dashboard menu items.
 */
package com.valreren.app.helper;

public class ColorFaker {

   public static String dashBoardMenuItemColor() {
      return "#E65100";
   }
}

/*
 * Serializable value kept inside an attendee's ratings map.
 */
package com.valreren.app.model;

import java.io.Serializable;

public class Rating implements Serializable {

   public float value;
}

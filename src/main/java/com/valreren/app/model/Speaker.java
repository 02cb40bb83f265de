/*
 * Stored speaker using only the shared entity columns.
 */
package com.valreren.app.model;

public class Speaker extends Entity {
}

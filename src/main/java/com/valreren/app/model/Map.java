/*
 * Stored map using only the shared entity columns.
 */
package com.valreren.app.model;

public class Map extends Entity {
}

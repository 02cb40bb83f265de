/*
 * Stored survey using only the shared entity columns.
 */
package com.valreren.app.model;

public class Survey extends Entity {
}

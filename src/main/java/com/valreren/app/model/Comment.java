/*
 * Stored comment using only the shared entity columns.
 */
package com.valreren.app.model;

public class Comment extends Entity {
}

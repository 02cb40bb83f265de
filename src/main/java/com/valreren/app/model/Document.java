/*
 * Stored document using only the shared entity columns.
 */
package com.valreren.app.model;

public class Document extends Entity {
}

/*
 * Stored tag using only the shared entity columns.
 */
package com.valreren.app.model;

public class Tag extends Entity {
}

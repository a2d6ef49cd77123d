/*
 * Holds a single public string, en, with no logic or validation.
 */
package com.elrivik.mavayya.models;

public class Description {
    public String en;
}

/*
 * Bundles a Data payload with status and message strings, all as public fields.
 */
package com.elrivik.mavayya.models;

public class Response {
    public Data data;
    public String status;
    public String message;
}

/*
 * Wraps a single Response in a public field and carries no behaviour.
 */
package com.elrivik.mavayya.models;

public class SliderPojo {

    public Response response;
}

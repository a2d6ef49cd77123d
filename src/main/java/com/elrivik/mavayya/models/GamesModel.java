/*
 * Pairs a publisher name string with a public list of Game objects.
 */
package com.elrivik.mavayya.models;

import java.util.List;

public class GamesModel {
    public String publisherName;

    public List<Game> games;


}

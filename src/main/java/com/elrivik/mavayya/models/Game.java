/*
 * Describes one game by its code, url and name, plus public display data such as assets, rating,
 * play count, colours, size and orientation. The constructor sets only code, url and name, and
 * every other field stays at its default of null, 0 or false until code assigns it. Equality and
 * hashing use just those three identity fields.
 */
package com.elrivik.mavayya.models;

import java.util.Locale;
import java.util.Objects;

public class Game {
    public String code;

    public String url;

    public boolean isPortrait;

    public Name name;

    public Description description;

    public Categories categories;

    public GamePreviews gamePreviews;

    public Tags tags;

    public Assets assets;

    public double rating;

    public int gamePlays;

    public String colorVibrant;

    public String colorMuted;

    public boolean privateAllowed;

    public int width;

    public int height;

    public Game(String code, String url, Name name) {
        this.code = code;
        this.url = url;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        // Returns false for null or any non-Game. Code and url compare case-insensitively, and
        // name compares by reference because Name defines no equals.
        if (obj instanceof Game) {
            Game other = (Game) obj;
            return other.code.equalsIgnoreCase(code) && other.name.equals(name) && other.url.equalsIgnoreCase(url);
        } else {
            return false;
        }
    }

    /**
     * Combines the same three fields that equals compares, code and url case-folded as it compares
     * them.
     */
    @Override
    public int hashCode() {
        // String.valueOf turns a null code or url into "null" before folding. For example, the
        // codes "AbC" and "abc" both hash as "abc".
        return Objects.hash(String.valueOf(code).toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT),
                String.valueOf(url).toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT), name);
    }


}

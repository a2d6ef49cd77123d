package com.elrivik.mavayya.models;

/**
 * English name text; Game.equals relies on this type.
 */
public class Name {
    public String en;

    public Name(String en) {
        this.en = en;
    }

    public String getEn() {
        return en;
    }
}

/*
 * Holds a public list of strings under en, in the same shape as Categories.
 */
package com.elrivik.mavayya.models;

import java.util.List;

public class Tags {
    public List<String> en;
}

/*
 * Wraps a single public list of strings under the field en.
 */
package com.elrivik.mavayya.models;

import java.util.List;

public class Categories {
    public List<String> en;
}

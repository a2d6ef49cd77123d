/*
 * Plain holder of named image strings and a list of screen strings, with public fields and no
 * behaviour.
 */
package com.elrivik.mavayya.models;

import java.util.List;

public class Assets {
    public String brick;
    public String brickTiny;
    public String cover;
    public String coverTiny;
    public List<String> screens;
    public String square;
    public String thumb;
    public String wall;
}

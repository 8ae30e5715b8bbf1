/*
 * Holds three immutable channel levels, set once in the constructor and read through the getters;
 * no range is enforced, so any int is kept.
 */
package com.sydetro.touchretouch;

/**
 * One step of the colour-temperature scale, as red, green and blue levels.
 */
public class TemperatureColor {
    private final int red;
    private final int green;
    private final int blue;

    public TemperatureColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }
}

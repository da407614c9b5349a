/*
 * Holds one highscore entry as a serializable name and score pair, shown as "name: score".
 */
package de.melnotia;

import java.io.Serializable;

public class HighscoreElement implements Serializable {

    public String name;
    public int score;

    public HighscoreElement(String name, int score) {
        this.name = name;
        this.score = score;
    }

    @Override
    public String toString() {
        return name + ": " + score;
    }

}

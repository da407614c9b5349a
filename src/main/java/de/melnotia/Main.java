/*
 * Runs round trips through ImageExport: each demo method writes a value into an image at a path,
 * reads it back from that same path and prints or keeps the result. Main only runs the string
 * demo.
 */
package de.melnotia;

import de.melnotia.image.ImageExport;

import java.util.ArrayList;

public class Main {

    public static void main(String[] args) {
        StringExport();
    }

    public static void ObjectExport() {
        String path = "image.png";
        ImageExport imageExport = new ImageExport(true);

        ArrayList<HighscoreElement> highscoreElements = new ArrayList<>();

        // Each pass adds five entries, so the list ends with 500 elements in the same repeating
        // order.
        for (int i = 0; i < 100; i++) {
            highscoreElements.add(new HighscoreElement("Dieter", 10));
            highscoreElements.add(new HighscoreElement("Hans", 4));
            highscoreElements.add(new HighscoreElement("Frank", 13));
            highscoreElements.add(new HighscoreElement("Benno", 16));
            highscoreElements.add(new HighscoreElement("Günter", 7));
        }

        // exportObject takes a list of Object, so the typed entries are copied one by one into
        // such a list.
        ArrayList<Object> highscoreElementObjects = new ArrayList<>();

        for (HighscoreElement highscoreElement : highscoreElements) {
            highscoreElementObjects.add(highscoreElement);
        }



        imageExport.exportObject(highscoreElementObjects, path);

        // The import reads the same path that the export just wrote, so the export must come
        // first.
        ArrayList<Object> newHighscoreElementObjects = imageExport.importObject(path);
        ArrayList<HighscoreElement> newHighscoreElements = new ArrayList<>();

        for (Object newHighscoreElementObject : newHighscoreElementObjects) {
            // A stored element of another type would throw ClassCastException at this cast.
            newHighscoreElements.add((HighscoreElement) newHighscoreElementObject);
        }


        System.out.println("HighScoreElements: " + newHighscoreElements);
    }

    public static void StringExport() {
        String path = "imageString.png";
        ImageExport imageExport = new ImageExport(true);

        String string = "Test";

        imageExport.exportString(string, path);
        String newValue = imageExport.importString(path);

        System.out.println("String: " + newValue);
    }

    public static void FileExport() {
        String path = "!Tests/Empty.png";
        ImageExport imageExport = new ImageExport(false);

        imageExport.exportFile("!Tests/Empty.txt", path);
        // The restored data goes to a separate file name, so the source file is not overwritten.
        imageExport.importFile("!Tests/NewEmpty.txt", path);
    }
}

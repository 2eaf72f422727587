/*
 * One zodiac sign's name and image resource, plus fortune fields that are filled in later.
 */
package app.ads.model;

/**
 * A sign of the zodiac in the grid, and its fortune once fetched.
 */
public class ConstellationItem {

    public String name;
    public int imageRes;
    public String allScore;
    public String workScore;
    public String moneyScore;
    public String loveScore;
    public String color;
    public String summary;
    public int luckyNumber;

    /**
     * Sets only name and image. The scores, colour and summary stay null, and luckyNumber stays 0,
     * until the fortune is filled in.
     */
    public ConstellationItem(String name, int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }
}

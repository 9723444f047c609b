package app.assistant.data;

/**
 * A day the card counts down to: its id (1 the weekend), the days left (or the date as given for
 * the weekend) and its name.
 */
public class Festival {
    public int dateId;

    public String date;

    public String desc;

    public Festival(int dateId, String date, String desc) {
        this.dateId = dateId;
        this.date = date;
        this.desc = desc;
    }
}

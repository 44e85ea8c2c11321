package sellerinfo.coutloot.utils.datepickerui.time;

/**
 * A time of day to the second. Adding wraps round midnight; ordering is by time of day.
 */
public class Timepoint implements Comparable<Timepoint> {
    public enum TYPE {
        HOUR(3600), MINUTE(60), SECOND(1);

        final int seconds;

        TYPE(int seconds) {
            this.seconds = seconds;
        }
    }

    private static final int DAY = 24 * 3600;
    private int secondOfDay;

    public Timepoint(int hour, int minute) {
        this(hour, minute, 0);
    }

    public Timepoint(int hour, int minute, int second) {
        secondOfDay = hour * 3600 + minute * 60 + second;
    }

    public int getHour() {
        return secondOfDay / 3600;
    }

    public int getMinute() {
        return secondOfDay % 3600 / 60;
    }

    /** Moves this time by value units, e.g. 23:50 plus 15 minutes is 00:05. */
    public void add(TYPE type, int value) {
        secondOfDay = ((secondOfDay + value * type.seconds) % DAY + DAY) % DAY;
    }

    @Override
    public int compareTo(Timepoint other) {
        return Integer.compare(secondOfDay, other.secondOfDay);
    }
}

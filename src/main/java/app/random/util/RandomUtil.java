package app.random.util;

import java.util.Random;

public class RandomUtil {

    public static int randomInt(int min, int max) {
        Random random = new Random();
        int result;
        // max must not be less than min or nextInt throws; e.g. min 5, max 10 yields 5..10.
        result = random.nextInt(max - min + 1) + min;
        return result;
    }
}

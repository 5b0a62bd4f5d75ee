package game.economics;

public class Util {

    /** The purpose if the toInt function is to avoid
     * the typecast of a double that is exactly equal to
     * n but whose floating point represetation is 
     * just under n (like 3.999999999999999) from
     * being rounded down to 3. 
     */

    public static int toInt(double input) {
        // Adding 0.49 before rounding down rounds 3.9999 up to 4 and 2.7 up to 3, but 2.5 down to
        // 2, and -3 stays -3. Only fractions of 0.51 and above round up.
        return (int)Math.floor(input+0.49);
    }

    public static float pctTextToFloat(String s) {
        return Float.parseFloat(s) / 100;
    }

    public static String doubleToPctText(double d) {
        return new Integer((int) (d*100 + .5)).toString();
    }

    public static String floatToPctText(float f) {
        return doubleToPctText(f);
    }

    public static String doubleToStringWithXDigits(double d, int digits) {
        // Rounds to the nearest: 3.14159 with 2 digits gives 314, returned as "3.14", and 0.29,
        // held as 28.999... hundredths, gives 29.
        int dRounded = (int)Math.round(d * Math.pow(10,digits));

        return new Float((float) (dRounded * Math.pow(10,-digits))).toString();
    }
}

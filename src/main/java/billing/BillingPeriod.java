/*
 * Holds a calendar-style duration as separate year, month, week and day counts, parses it from
 * text shaped like "P1Y2M3W4D" with an optional leading sign, and can travel through an Android
 * Parcel. The nested Parser matches the whole string against the shared compiled pattern. It
 * applies the leading sign to every captured component and leaves absent components at zero.
 * Values are never normalized, so counts stay exactly as written.
 */
package billing;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BillingPeriod implements Parcelable {
    /**
     * Shared parser instance; the marker-taking constructor only forwards to the private one.
     */
    public static final Parser Companion = new Parser(null);
    public static final Parcelable.Creator<BillingPeriod> CREATOR = new Creator();

    public static final class Parser {
        private Parser() { }

        /**
         * True only when the sign group captured exactly one character and it is '-'. An empty
         * capture (start equals end) or a '+' gives false.
         */
        private final boolean isNegativeSign(String input, int start, int end) {
            return start >= 0 && end == start + 1 && input.charAt(start) == '-';
        }

        /**
         * A group that did not take part reports -1 positions and yields 0. Otherwise the captured
         * digits, which may carry their own sign, are multiplied by the outer sign: "-P-2D" gives
         * -2 * -1 = 2. parseInt throws NumberFormatException past the int range, and multiplyExact
         * throws ArithmeticException when the product overflows, for example Integer.MIN_VALUE
         * times -1.
         */
        private final int parseComponent(String input, int start, int end, int sign) {
            if(start < 0 || end < 0)
                return 0;

            return Math.multiplyExact(Integer.parseInt(input.substring(start, end)), sign);
        }

        public final BillingPeriod parse(String text) {
            Intrinsics.checkNotNullParameter(text, "text");

            final Matcher matcher = getPattern().matcher(text);

            // matches() requires the whole string to fit, so any trailing text, such as a time
            // part, makes parsing fail.
            if(matcher.matches()) {
                // Example: "-P1Y2M" gives sign -1, so years become -1 and months -2.
                int sign = isNegativeSign(text, matcher.start(1), matcher.end(1)) ? -1 : +1;

                int   yearsStart = matcher.start(2);
                int   yearsEnd = matcher.end(2);
                int   monthsStart = matcher.start(3);
                int   monthsEnd = matcher.end(3);
                int   weeksStart = matcher.start(4);
                int   weeksEnd = matcher.end(4);
                int   daysStart = matcher.start(5);
                int   daysEnd = matcher.end(5);

                // ensure at least one number was parsed
                if(yearsStart >= 0 || monthsStart >= 0 || weeksStart >= 0 || daysStart >= 0) {
                    return new BillingPeriod(
                        parseComponent(text, yearsStart, yearsEnd, sign),
                        parseComponent(text, monthsStart, monthsEnd, sign),
                        parseComponent(text, weeksStart, weeksEnd, sign),
                        parseComponent(text, daysStart, daysEnd, sign)
                    );
                }
            }

            // Reached both when the text does not fit the pattern and when it fits with no
            // component at all, as for a bare "P".
            throw new IllegalStateException(("Text cannot be parsed to a Period: " + text).toString());
        }

        public /*synthetic*/  Parser(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public BillingPeriod(int years, int months, int weeks, int days) {
        this.years = years;
        this.months = months;
        this.weeks = weeks;
        this.days = days;
    }

    private final int years;
    private final int months;
    private final int weeks;
    private final int days;
    private static final Pattern pattern;

    public final int getDays() {
        return this.days;
    }

    public final int getMonths() {
        return this.months;
    }

    public final int getWeeks() {
        return this.weeks;
    }

   /**
    * Compares the four counts as stored, so P1Y and P12M are different values; hashCode folds the
    * same four fields, so equal periods hash alike.
    */
   @Override public  boolean equals(Object other) {
      if (this == other)
         return true;
      if (!(other instanceof BillingPeriod))
         return false;
      BillingPeriod billingPeriod = (BillingPeriod) other;
      if (this.years != billingPeriod.years)
         return false;
      if (this.months != billingPeriod.months)
         return false;
      if (this.weeks != billingPeriod.weeks)
         return false;
      return this.days == billingPeriod.days;
   }


    public final int getYears() {
        return this.years;
    }

   @Override public  int hashCode() {
      int result = this.years;
      result = 31 * result + months;
      result = 31 * result + weeks;
      result = 31 * result + days;
      return result;
   }


    public String toString() {
        return "BillingPeriod(years=" + this.years + ", months=" + this.months + ", weeks=" + this.weeks + ", days=" + this.days + ")";
    }

    public int describeContents() {
        return 0;
    }

    public  void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        // Writes the four ints in a fixed order that Creator reads back in the same order, so both
        // must change together.
        out.writeInt(this.years);
        out.writeInt(this.months);
        out.writeInt(this.weeks);
        out.writeInt(this.days);
    }

    static {
        // Flag 2 is Pattern.CASE_INSENSITIVE, so "p1y" parses too. Group 1 is the overall sign,
        // and groups 2 to 5 are years, months, weeks and days, each optional and accepted only in
        // that order.
        Pattern compile = Pattern.compile("([-+]?)P(?:([-+]?\\d+)Y)?(?:([-+]?\\d+)M)?(?:([-+]?\\d+)W)?(?:([-+]?\\d+)D)?", 2);

        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        pattern = compile;
    }

    public static final Pattern getPattern() {
        return BillingPeriod.pattern;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final BillingPeriod createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the four readInt calls consume years,
            // months, weeks and days in the order writeToParcel wrote them.
            return new BillingPeriod(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final BillingPeriod[] newArray(int size) {
            return new BillingPeriod[size];
        }
    }
}

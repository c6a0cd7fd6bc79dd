/*
 * Date arithmetic on epoch milliseconds in the default time zone. The next period is today plus
 * cycleLength days, ovulation falls 14 days before that, and the safety date falls 4 days before
 * ovulation.
 */
package com.galvinia.mobile.entity.test;

import java.util.Calendar;

public class UtilMenstruation {

    public long getNextPeriod(long today, int periodLength, int cycleLength) {
        long period;

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(today);
        // Adding to Calendar.DATE moves by calendar days, so the time of day is kept even across a
        // daylight-saving change.
        c.add(Calendar.DATE, cycleLength);
        period = c.getTimeInMillis();
        return period;
    }

    public long getNextOvulation(long today, int periodLength, int cycleLength) {
        long period;
        long ovulation;

        period = getNextPeriod(today, periodLength, cycleLength);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(period);
        c.add(Calendar.DATE, -14);
        ovulation = c.getTimeInMillis();
        return ovulation;
    }

    public long getNextSafety(long today, int periodLength, int cycleLength) {
        long ovulation;
        long safety;

        // Example with a 28-day cycle: the period lands 28 days after today, ovulation 14 days
        // after today, and safety 10 days after today.
        ovulation = getNextOvulation(today, periodLength, cycleLength);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ovulation);
        c.add(Calendar.DATE, -4);
        safety = c.getTimeInMillis();
        return safety;
    }

    public int safeDay() {
        return 0;
    }

}

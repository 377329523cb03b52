/*
 * Builds a crash report from a cause and a description, fills one named category with name and
 * value pairs, and throws it wrapped in ReportedException.
 */
package com.wellalix.lightningrod.utils;

import net.minecraft.crash.CrashReport;
import net.minecraft.crash.CrashReportCategory;
import net.minecraft.util.ReportedException;

public class ExceptionHelper {
    public static void throwWithReport(Throwable cause, String detailedText, String categoryName, Object... params)
        throws ReportedException
    {
        CrashReport report = CrashReport.func_85055_a(cause, detailedText);
        CrashReportCategory category = report.func_85058_a(categoryName);

        // params are read as pairs: the toString of each even entry names the field and the next
        // entry is its value, so ("Pos", pos, "Id", 3) yields two entries; an odd count reads past
        // the end and throws ArrayIndexOutOfBoundsException before the report is thrown.
        int i = 0;
        while(i < params.length) {
            category.func_71507_a(params[i++].toString(), params[i++]);
        }

        // Never returns normally; the throws clause only tells callers so.
        throw new ReportedException(report);
    }

}

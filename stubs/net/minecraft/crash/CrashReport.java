// Stand-in for the game's crash report: a description, a cause and named detail categories.
package net.minecraft.crash;

import java.util.ArrayList;
import java.util.List;

public class CrashReport {
    private final Throwable cause;
    private final String description;
    private final List<CrashReportCategory> categories = new ArrayList<>();

    private CrashReport(Throwable cause, String description) {
        this.cause = cause;
        this.description = description;
    }

    public static CrashReport func_85055_a(Throwable cause, String description) {
        return new CrashReport(cause, description);
    }

    public CrashReportCategory func_85058_a(String name) {
        CrashReportCategory category = new CrashReportCategory(name);
        categories.add(category);
        return category;
    }

    public Throwable getCause() {
        return cause;
    }

    public String getCompleteReport() {
        StringBuilder sb = new StringBuilder();
        sb.append("---- Crash Report ----\n");
        sb.append("Description: ").append(description).append("\n\n");
        // Only the cause's toString here, while the game's report writes its full stack trace.
        sb.append(cause).append("\n");
        for (CrashReportCategory category : categories) {
            sb.append("\n");
            category.appendTo(sb);
        }
        return sb.toString();
    }
}

// Stand-in for the game's unchecked exception that carries a crash report.
package net.minecraft.util;

import net.minecraft.crash.CrashReport;

public class ReportedException extends RuntimeException {
    private final CrashReport report;

    public ReportedException(CrashReport report) {
        super(report.getCompleteReport(), report.getCause());
        this.report = report;
    }

    public CrashReport getCrashReport() {
        return report;
    }
}

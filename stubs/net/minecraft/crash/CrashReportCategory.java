// Stand-in for the game's crash report category: a name and name/value detail lines.
package net.minecraft.crash;

import java.util.ArrayList;
import java.util.List;

public class CrashReportCategory {
    private final String name;
    private final List<String> details = new ArrayList<>();

    CrashReportCategory(String name) {
        this.name = name;
    }

    public void func_71507_a(String name, Object value) {
        // Null shows as null here, not as the game's ~~NULL~~ marker.
        details.add(name + ": " + String.valueOf(value));
    }

    void appendTo(StringBuilder sb) {
        sb.append("-- ").append(name).append(" --\n");
        sb.append("Details:\n");
        for (String detail : details) {
            sb.append('\t').append(detail).append('\n');
        }
    }
}

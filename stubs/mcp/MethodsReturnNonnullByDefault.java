// Stand-in for MCP's nullness annotation: marks methods that never return null.
package mcp;

import java.lang.annotation.Documented;

@Documented
public @interface MethodsReturnNonnullByDefault {
}

// Stand-in for Forge's enum helper: really makes a new value of an enum at run time.
package net.minecraftforge.common.util;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnumHelper {
    /**
     * Runs the enum's own constructor for the given name, with the next ordinal, through a private
     * method handle (reflection refuses to build enum values).
     */
    @SuppressWarnings("unchecked")
    public static <T extends Enum<?>> T addEnum(Class<T> enumType, String enumName, Class<?>[] paramTypes, Object[] paramValues) {
        List<Class<?>> types = new ArrayList<>(Arrays.asList(String.class, int.class));
        types.addAll(Arrays.asList(paramTypes));
        List<Object> values = new ArrayList<>(Arrays.asList(enumName, enumType.getEnumConstants().length));
        values.addAll(Arrays.asList(paramValues));
        try {
            // privateLookupIn is Java 9's; the code is built for Java 8, so it is looked up by name.
            MethodHandles.Lookup lookup = (MethodHandles.Lookup) MethodHandles.class
                    .getMethod("privateLookupIn", Class.class, MethodHandles.Lookup.class)
                    .invoke(null, enumType, MethodHandles.lookup());
            // Unlike Forge, values() never gains the new value, so every call gets the same
            // ordinal.
            return (T) lookup.findConstructor(enumType, MethodType.methodType(void.class, types)).invokeWithArguments(values);
        } catch (Throwable e) {
            throw new RuntimeException("Could not add " + enumName + " to " + enumType.getName(), e);
        }
    }
}

/*
 * Supplies the shared machinery for class patches applied at load time. transform leaves every
 * class but the target untouched. For the target it parses the bytes into an ASM tree and offers
 * each method to the subclass's MethodTransforms in list order. It then demands that every
 * transform fired exactly once and writes the class back with stack sizes and frames recomputed.
 * Each MethodTransform matches a method by name and predicate, locates an entry instruction, and
 * hands both to a patch function that calls back into PatchCallbacks through methodCall.
 */
package com.wellalix.lightningrod.patching;

import java.util.Arrays;

import mcp.MethodsReturnNonnullByDefault;

import net.minecraft.launchwrapper.IClassTransformer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

public abstract class TransformerBase implements IClassTransformer {
    private final String targetClassName;

    /**
     * getTargetClassName runs inside this constructor, before any subclass field initializers, so
     * overrides must return a value without reading subclass instance fields.
     */
    public TransformerBase() {
        targetClassName = getTargetClassName();
    }

    protected abstract String getTargetClassName();

    protected abstract MethodTransform[] getTransforms();

    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        if (!transformedName.equals(targetClassName))
            return basicClass;

        ClassNode classNode = new ClassNode();
        ClassReader classReader = new ClassReader(basicClass);
        classReader.accept(classNode, 0);

        // The shown subclasses build fresh MethodTransform objects on every call, so the applied
        // flags start false for each transformation of the target.
        MethodTransform[] transforms = getTransforms();
        for (MethodTransform transform : transforms)
            transform.setDisplayName(targetClassName);

        Logger logger = LogManager.getLogger(getClass().getSimpleName());
        for (MethodNode method : classNode.methods) {
            for (MethodTransform transform : transforms) {
                // Breaking here gives each method at most one patch; a transform that has fired
                // returns false afterwards, so it patches at most one method.
                if (transform.applyIfNeeded(method, logger))
                    break;
            }
        }
        // Any transform whose method was never found throws here, so the class fails to load
        // instead of running unpatched.
        for (MethodTransform transform : transforms)
            transform.checkIfWasApplied();

        // The patches add branches and a local slot, so max stack, max locals and stack map frames
        // are rebuilt rather than copied from the input.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS | ClassWriter.COMPUTE_FRAMES);
        classNode.accept(writer);
        return writer.toByteArray();
    }

    // ASM utils

    protected static boolean containsString(MethodNode method, String constant) {
        // Linear scan that returns true on the first LDC whose constant is a String equal to
        // constant; constants of other types are ignored.
        for (int j = 0; j < method.instructions.size(); j++) {
            AbstractInsnNode node = method.instructions.get(j);
            if (node instanceof LdcInsnNode) {
                Object cst = ((LdcInsnNode) node).cst;
                if (cst instanceof String) {
                    if (constant.equals(cst))
                        return true;
                }
            }
        }
        return false;
    }

    protected static MethodInsnNode methodCall(String name, String desc) {
        // Builds an INVOKESTATIC into PatchCallbacks; name and desc must exactly match one of its
        // static methods, since the JVM resolves the call only when the patched code first runs
        // it.
        return new MethodInsnNode(Opcodes.INVOKESTATIC, "com/wellalix/lightningrod/patching/PatchCallbacks", name, desc, false);
    }

    /**
     * Specification for common method transformer.
     */
    protected static class MethodTransform {
        private final String[] filterNames;
        private final Predicate<MethodNode> methodPredicate;
        private final Predicate<AbstractInsnNode> entryPointPredicate;
        private final TransformFunction transformFunction;

        private String displayName;
        private boolean applied;

        /**
         * @param filterNames         possible names of the method
         * @param methodPredicate     defines whether chosen method is correct
         *                            Use {@link #containsString(MethodNode, String)} to detect strings.
         * @param entryPointPredicate finds entry point for the patch
         * @param transformFunction   will be called while applying patch
         */
        public MethodTransform(String[] filterNames,
                               Predicate<MethodNode> methodPredicate,
                               Predicate<AbstractInsnNode> entryPointPredicate,
                               TransformFunction transformFunction) {
            this.filterNames = filterNames;
            this.methodPredicate = methodPredicate;
            this.entryPointPredicate = entryPointPredicate;
            this.transformFunction = transformFunction;
        }

        /**
         * Apply patch if the method name is one of {@link #filterNames} and the method predicate passes.
         *
         * @return whether patch was applied to this method
         */
        public boolean applyIfNeeded(MethodNode method, Logger logger) {
            if (applied)
                return false;

            if (Arrays.stream(filterNames).noneMatch(n -> method.name.equals(n)))
                return false;

            if (!methodPredicate.isTrueFor(method))
                return false;

            // firstOrDefault throws if no instruction matches, so a method that passes both
            // filters but lacks the entry point aborts the whole transform.
            AbstractInsnNode entryPoint = firstOrDefault(method, entryPointPredicate);
            transformFunction.apply(method, entryPoint);
            applied = true;
            logger.debug("Successfully patched {}", displayName);
            return true;
        }

        public void setDisplayName(String className) {
            // Uses the first filter name, e.g. net.minecraft.world.WorldServer::updateBlocks, in
            // the debug and failure messages.
            this.displayName = String.format("%s::%s", className, filterNames[0]);
        }

        public void checkIfWasApplied() {
            if (!applied)
                throw new RuntimeException(String.format("Could not find %s", displayName));
        }
    }

    // Functional Interfaces

    @SuppressWarnings("unused")
    protected interface Predicate<T> {
        boolean isTrueFor(T object);
    }

    protected interface TransformFunction {
        void apply(MethodNode method, AbstractInsnNode entryPoint);
    }

    // Methods Utils

    @MethodsReturnNonnullByDefault
    protected static AbstractInsnNode firstOrDefault(MethodNode method, Predicate<AbstractInsnNode> predicate) {
        for (int j = 0; j < method.instructions.size(); j++) {
            AbstractInsnNode insn = method.instructions.get(j);
            if (predicate.isTrueFor(insn))
                return insn;
        }

        // Despite the method's name, no default is returned: a missing entry point always ends in
        // this exception.
        throw new RuntimeException("Expected instruction not found");
    }
}
